/*
 * Keeps the OrdersActivity tab buttons in step with its ViewPager. When a page is selected, it
 * posts that tab's event on the default EventBus, turns the matching button black (#000000) and
 * the other four grey (#999999), and for pages 1 to 4 hides that tab's badge. If the tab's
 * order_message flag in PrefsUtils is set, it clears the flag and posts a CartRefreshEvent. Only
 * onPageSelected does any work.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evnodor.evnodor.helper.AllOrdersTabEvent;
import com.evnodor.evnodor.helper.CartRefreshEvent;
import com.evnodor.evnodor.helper.FinishTabEvent;
import com.evnodor.evnodor.helper.OrderPaidTabEvent;
import com.evnodor.evnodor.helper.OrderProcessTabEvent;
import com.evnodor.evnodor.helper.OrderUnpaidTabEvent;
import com.evnodor.evnodor.helper.PrefsUtils;

import de.greenrobot.event.EventBus;

class OrdersPageChangeListener implements ViewPager.OnPageChangeListener
{
    final OrdersActivity activity;

    OrdersPageChangeListener(OrdersActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Required by the interface and left empty; recolouring waits for onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // Page 0 posts AllOrdersTabEvent and only recolours, with no badge or flag. This check
        // stands apart from the chain below, but for 0 the chain matches nothing, so one branch at
        // most runs for any position.
        if(position==0)
        {
            EventBus.getDefault().post(new AllOrdersTabEvent());
            activity.allButton.setTextColor(Color.parseColor("#000000"));
            activity.unpaidButton.setTextColor(Color.parseColor("#999999"));
            activity.paidButton.setTextColor(Color.parseColor("#999999"));
            activity.processButton.setTextColor(Color.parseColor("#999999"));
            activity.finishButton.setTextColor(Color.parseColor("#999999"));
        }
        // Pages pair with buttons in order: 1 unpaid, 2 paid, 3 process, 4 finish. A position
        // outside 0 to 4 falls through every branch and changes nothing.
        if(position==1)
        {
            EventBus.getDefault().post(new OrderUnpaidTabEvent());
            activity.allButton.setTextColor(Color.parseColor("#999999"));
            activity.unpaidButton.setTextColor(Color.parseColor("#000000"));
            activity.paidButton.setTextColor(Color.parseColor("#999999"));
            activity.processButton.setTextColor(Color.parseColor("#999999"));
            activity.finishButton.setTextColor(Color.parseColor("#999999"));

            // The badge is hidden on every visit, even when the flag is already false.
            activity.unpaidBadge.setVisibility(View.GONE);
            // Because the flag is cleared before the post, only the first visit refreshes. For
            // example, with order_message_unpaid true, selecting page 1 sets it false and posts
            // one CartRefreshEvent; selecting page 1 again posts none.
            if(PrefsUtils.getBoolean("order_message_unpaid"))
            {
                PrefsUtils.putBoolean("order_message_unpaid",false);
                EventBus.getDefault().post(new CartRefreshEvent());
            }
        }
        else if(position==2)
        {
            EventBus.getDefault().post(new OrderPaidTabEvent());
            activity.allButton.setTextColor(Color.parseColor("#999999"));
            activity.unpaidButton.setTextColor(Color.parseColor("#999999"));
            activity.paidButton.setTextColor(Color.parseColor("#000000"));
            activity.processButton.setTextColor(Color.parseColor("#999999"));
            activity.finishButton.setTextColor(Color.parseColor("#999999"));

            // Same pattern for the paid tab: hide the badge, and refresh once if its flag was set.
            activity.paidBadge.setVisibility(View.GONE);
            if(PrefsUtils.getBoolean("order_message_paid"))
            {
                PrefsUtils.putBoolean("order_message_paid",false);
                EventBus.getDefault().post(new CartRefreshEvent());
            }
        }
        else if(position==3)
        {
            EventBus.getDefault().post(new OrderProcessTabEvent());
            activity.allButton.setTextColor(Color.parseColor("#999999"));
            activity.unpaidButton.setTextColor(Color.parseColor("#999999"));
            activity.paidButton.setTextColor(Color.parseColor("#999999"));
            activity.processButton.setTextColor(Color.parseColor("#000000"));
            activity.finishButton.setTextColor(Color.parseColor("#999999"));

            // Process tab: hide the badge, then clear order_message_process and refresh only if it
            // was true.
            activity.processBadge.setVisibility(View.GONE);
            if(PrefsUtils.getBoolean("order_message_process"))
            {
                PrefsUtils.putBoolean("order_message_process",false);
                EventBus.getDefault().post(new CartRefreshEvent());
            }
        }
        else if(position==4)
        {
            EventBus.getDefault().post(new FinishTabEvent());
            activity.allButton.setTextColor(Color.parseColor("#999999"));
            activity.unpaidButton.setTextColor(Color.parseColor("#999999"));
            activity.paidButton.setTextColor(Color.parseColor("#999999"));
            activity.processButton.setTextColor(Color.parseColor("#999999"));
            activity.finishButton.setTextColor(Color.parseColor("#000000"));

            // Finish tab: same one-time refresh, keyed on order_message_finish.
            activity.finishBadge.setVisibility(View.GONE);
            if(PrefsUtils.getBoolean("order_message_finish"))
            {
                PrefsUtils.putBoolean("order_message_finish",false);
                EventBus.getDefault().post(new CartRefreshEvent());
            }
        }
    }

    /**
     * Left empty; the tab state depends only on the selected page.
     */
    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
