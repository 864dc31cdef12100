/*
 * Drives the orders screen end to end under Robolectric against the seeded shop server, checking
 * its lists, detail screens, receipt, logistics, delete and return. orders() logs in by phone
 * through AccountTest, opens 订单 from the Me tab, and waits until the lists have adapters. list()
 * finds the RecyclerView of one tab's fragment, rows() counts its order rows, and row() scrolls a
 * position into view and returns its bound item view. Each test taps views, answers dialogs, and
 * then checks texts, toasts, visibilities and the activity started next. Some tests repoint the
 * static ApiUrls.backupBaseUrl to make requests fail and then set it back, so later requests reach
 * the server again.
 */
package com.evnodor.evnodor;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evnodor.evnodor.activity.LoginActivity;
import com.evnodor.evnodor.activity.MainActivity;
import com.evnodor.evnodor.activity.Order2DetailsActivity;
import com.evnodor.evnodor.activity.Order2DetailsAllActivity;
import com.evnodor.evnodor.activity.OrderDetailsActivity;
import com.evnodor.evnodor.activity.OrderDetailsAllActivity;
import com.evnodor.evnodor.activity.OrdersActivity;
import com.evnodor.evnodor.activity.WuLiuActivity;
import com.evnodor.evnodor.fragment.orderFragment.AllOrdersFragment;
import com.evnodor.evnodor.fragment.orderFragment.FinishFragment;
import com.evnodor.evnodor.fragment.orderFragment.PaidFragment;
import com.evnodor.evnodor.fragment.orderFragment.ProcessFragment;
import com.evnodor.evnodor.fragment.orderFragment.UnpaidFragment;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * J31, J32, J38–J41: the order lists, an order's detail, receipt, logistics, delete, return.
 * Seed: user 13800001001 has read-only orders in every status (22, so two pages in the All tab);
 * user 13800001002 has the orders that the receipt and delete tests change.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends Host {

    /** Start → phone login → main → Me → 订单, lists loaded. */
    static OrdersActivity orders(String phone) throws Exception {
        // phoneLogin gives the logged-in screen, and meTab returns the MainActivity with its Me
        // tab showing, where text_orders lives.
        MainActivity main = AccountTest.meTab(AccountTest.phoneLogin(phone));
        main.findViewById(R.id.text_orders).performClick();
        OrdersActivity orders = next(main);
        // rows() gives -1 until a list has an adapter, so ">= 0" only waits for the adapters; an
        // empty list already passes. Only the finished, processing and All lists are awaited here.
        waitFor(orders, () -> rows(list(orders, FinishFragment.class)) >= 0
                && rows(list(orders, ProcessFragment.class)) >= 0 && rows(list(orders, AllOrdersFragment.class)) >= 0);
        return orders;
    }

    /**
     * The first attached fragment that is an instance of the tab class wins, so each tab class
     * must appear once among the fragments.
     */
    static RecyclerView list(OrdersActivity a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                View list = f.getView().findViewById(R.id.recycler_view);
                // The tab fragments name their list either recycler_view or recyclerView, so the
                // other id is tried when the first finds nothing.
                return (RecyclerView) (list != null ? list : f.getView().findViewById(R.id.recyclerView));
            }
        }
        // Null when no fragment of that class is attached yet; rows() on that result would throw.
        return null;
    }

    /** Order rows of a list (its adapter adds one footer row). */
    static int rows(RecyclerView list) {
        // For example, an adapter reporting 21 items holds 20 orders plus the footer.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount() - 1;
    }

    static View row(Activity a, RecyclerView list, int position) {
        // A RecyclerView only binds holders for laid-out positions, so the row is scrolled in and
        // time is given to lay out before the holder is read; otherwise
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        run(a, 200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the first package of a row; its container has the given id. */
    static void tapPackage(View row, int container) {
        ((ViewGroup) row.findViewById(container)).getChildAt(0).performClick();
    }

    static int shown(Activity a, int id) {
        // Gives View.VISIBLE, INVISIBLE or GONE, compared directly in the asserts.
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void j31OrdersByStatusInFiveTabs() throws Exception {
        OrdersActivity a = orders("13800001001");
        RecyclerView all = list(a, AllOrdersFragment.class);
        // The All tab shows one page of 20 before paging; the four status tabs below hold 1 + 1 +
        // 2 + 17 = 21 orders.
        assertEquals(20, rows(all));
        assertEquals(1, rows(list(a, UnpaidFragment.class)));
        assertEquals(1, rows(list(a, PaidFragment.class)));
        assertEquals(2, rows(list(a, ProcessFragment.class)));
        assertEquals(17, rows(list(a, FinishFragment.class)));
        List<String> first = texts(row(a, all, 0));
        assertTrue(first.toString(), first.containsAll(List.of("订单编号:10100001", "待付款", "Aklo i10 风衣", "￥459", "共1件商品，总计:￥459", "去支付")));
        // Row 3 of the All list is the processing order 10100004, the one whose receipt and
        // logistics buttons the other tests use.
        assertTrue(texts(row(a, all, 3)).containsAll(List.of("订单编号:10100004", "处理中", "查看物流", "确认收货")));

        a.findViewById(R.id.button_orders_deliver).performClick();
        RecyclerView process = list(a, ProcessFragment.class);
        // Tapping a tab button makes its list reload, so the count is awaited instead of read at
        // once.
        waitFor(a, () -> rows(process) == 2);
        assertTrue(texts(row(a, process, 0)).containsAll(List.of("订单编号:10100004", "Nike i10 球鞋", "共1件商品，总计:￥959")));

        // the second page arrives when the list is scrolled to its end; one that failed, on the next scroll
        a.findViewById(R.id.button_orders_all).performClick();
        waitFor(a, () -> rows(all) == 20);
        String server = ApiUrls.backupBaseUrl;
        // Port 1 on the local host refuses connections, so the second-page request fails on the
        // network and shows the network toast.
        ApiUrls.backupBaseUrl = "http://127.0.0.1:1/2.4/";
        all.smoothScrollBy(0, 100000);
        waitFor(a, () -> toast("网络请求错误"));
        ApiUrls.backupBaseUrl = server;
        // Scrolling back a little and then to the end again lets the list see its end reached
        // anew, which triggers the retry of the failed page.
        all.smoothScrollBy(0, -100);
        run(a, 300);
        all.smoothScrollBy(0, 100000);
        // 20 rows from the first page plus 2 from the second give all 22 seeded orders.
        waitFor(a, () -> rows(all) == 22);
        assertTrue(texts(row(a, all, 21)).contains("订单编号:10160001"));
        // Position 22 is the footer row after the last order; it is hidden once no further page
        // exists.
        assertEquals(View.GONE, row(a, all, 22).getVisibility());

        // a refresh of the paid tab that the server answers with an error code leaves the list taking touches
        a.findViewById(R.id.button_orders_dispatch).performClick();
        RecyclerView paid = list(a, PaidFragment.class);
        // the tab's own reloads are answered before the pull
        waitFor(a, () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        run(a, 300);
        // Unlike the refused port, this URL reaches the server at a path it does not serve, so the
        // reply is an error code rather than a network failure.
        ApiUrls.backupBaseUrl = server + "gone/";
        // Without the reset, the network toast left over from the paging failure would satisfy the
        // wait before the pull is answered.
        ShadowToast.reset();
        // The pull goes to the list's parent, the view that takes the pull-to-refresh gesture.
        pull(a, (View) paid.getParent());
        waitFor(a, () -> toast("网络请求错误"));
        ApiUrls.backupBaseUrl = server;
        // A touch listener that returns false does not consume the touch, so the failed refresh
        // has not left the list blocking input.
        assertFalse(Shadows.shadowOf(paid).getOnTouchListener().onTouch(paid, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void j32OrderDetailFromTheAllTab() throws Exception {
        OrdersActivity a = orders("13800001001");
        // Rows of the All list keep their packages in container_packages, while the status tabs
        // use package_container.
        tapPackage(row(a, list(a, AllOrdersFragment.class), 0), R.id.container_packages);
        Activity detail = next(a);
        // An unpaid order opened from the All tab gets OrderDetailsAllActivity; ordersRules shows
        // processing and finished ones get Order2DetailsAllActivity instead.
        assertTrue(detail instanceof OrderDetailsAllActivity);
        List<String> t = texts(detail);
        assertTrue(t.toString(), t.containsAll(List.of("李四", "13800001001", "3101**********1234", "上海市 上海市 徐汇区",
                "漕溪北路1号", "订单编号：10100001", "￥459", "2016-12-30 10:00:00", "i10 风衣", "Aklo", "×1", "合计:", "删除订单", "支付")));
        // The countdown changes every second, so only its prefix is matched.
        assertTrue(t.stream().anyMatch(s -> s.startsWith("剩余支付时间 ")));
    }

    @Test
    public void j38ConfirmReceiptOnTheProcessingTab() throws Exception {
        OrdersActivity a = orders("13800001002");
        RecyclerView all = list(a, AllOrdersFragment.class);
        RecyclerView process = list(a, ProcessFragment.class);
        a.findViewById(R.id.button_orders_deliver).performClick();
        waitFor(a, () -> rows(process) == 2);
        View b2 = row(a, process, 1);
        assertTrue(texts(b2).contains("订单编号:10200002"));
        // In processing-tab rows the receipt button is action_text; the All tab rows use
        // text_btn_action.
        b2.findViewById(R.id.action_text).performClick();
        answer("确认已经收到该订单中的商品？", DialogInterface.BUTTON_POSITIVE);
        // the tab reloads (its list emptied) after the server took the receipt and before its answer is shown
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        // Each pass asks the server directly how many processing orders remain and, if the main
        // looper has work, runs exactly one task; this steps the app forward until the server
        // shows 1 of the 2 left, for at most 500 passes.
        for (int i = 0; i < 500 && CheckoutTest.shop("processing/orders").getAsJsonObject("meta").get("total").getAsInt() != 1; i++) {
            if (!looper.isIdle()) looper.runOneTask();
        }
        // A real-time pause, since network answers arrive on other threads and are not driven by
        // the looper.
        Thread.sleep(200);
        a.findViewById(R.id.button_orders_deliver).performClick();
        waitFor(a, () -> toast("收货成功"));
        waitFor(a, () -> rows(process) == 1);

        a.findViewById(R.id.button_orders_receive).performClick();
        RecyclerView finish = list(a, FinishFragment.class);
        waitFor(a, () -> reveal(a, finish, "订单编号:10200002"));

        // the All tab still shows the order as processing: the server refuses a second receipt
        View stale = row(a, all, 1);
        assertTrue(texts(stale).containsAll(List.of("订单编号:10200002", "处理中")));
        stale.findViewById(R.id.text_btn_action).performClick();
        answer("确认已经收到该订单中的商品？", DialogInterface.BUTTON_POSITIVE);
        waitFor(a, () -> toast("收货失败"));

        // receipt from the All tab: the list reloads with the order finished
        row(a, all, 0).findViewById(R.id.text_btn_action).performClick();
        answer("确认已经收到该订单中的商品？", DialogInterface.BUTTON_POSITIVE);
        waitFor(a, () -> toast("收货成功"));
        waitFor(a, () -> rows(all) > 0 && texts(row(a, all, 0)).containsAll(List.of("订单编号:10200001", "已完成")));
        // the processing tab reloads without it
        a.findViewById(R.id.button_orders_deliver).performClick();
        // Both of this user's processing orders have now been received, so the tab is empty.
        waitFor(a, () -> rows(process) == 0);
    }

    @Test
    public void j39Logistics() throws Exception {
        OrdersActivity a = orders("13800001001");
        a.findViewById(R.id.button_orders_deliver).performClick();
        RecyclerView process = list(a, ProcessFragment.class);
        waitFor(a, () -> rows(process) == 2);
        // In a processing row the time_text view opens the logistics screen for that order, here
        // 10100004.
        row(a, process, 0).findViewById(R.id.time_text).performClick();
        WuLiuActivity wuliu = next(a);
        waitFor(wuliu, () -> texts(wuliu).contains("i10 已签收"));
        assertTrue(texts(wuliu).containsAll(List.of("物流公司: i10 顺丰速运", "快递单号: I10SF0001",
                "i10 到达上海转运中心", "2016-12-28 09:00:00")));
    }

    @Test
    public void j40DeleteOrCancelOrders() throws Exception {
        OrdersActivity a = orders("13800001002");
        // unpaid tab → detail → 取消订单
        a.findViewById(R.id.button_orders_dispay).performClick();
        RecyclerView unpaid = list(a, UnpaidFragment.class);
        waitFor(a, () -> rows(unpaid) > 0);
        // Status-tab rows use package_container for their packages.
        tapPackage(row(a, unpaid, 0), R.id.package_container);
        OrderDetailsActivity b3 = next(a);
        assertTrue(texts(b3).contains("订单编号：10200003"));
        b3.findViewById(R.id.cancel_button).performClick();
        answer("确认删除订单？", DialogInterface.BUTTON_POSITIVE);
        waitFor(b3, () -> b3.isFinishing() && toast("删除订单成功"));
        // Robolectric does not return results between activities on its own; receiveResult hands
        // the detail's intent and result code to the orders screen as its activity result, which
        // makes the unpaid list reload.
        Shadows.shadowOf(a).receiveResult(b3.getIntent(), Shadows.shadowOf(b3).getResultCode(), null);
        waitFor(a, () -> rows(unpaid) == 0);

        // all tab → finished order → 删除订单: the list reloads without it
        RecyclerView all = list(a, AllOrdersFragment.class);
        a.findViewById(R.id.button_orders_all).performClick();
        waitFor(a, () -> rows(all) == 4);
        tapPackage(row(a, all, 3), R.id.container_packages);
        Order2DetailsAllActivity b5 = next(a);
        assertTrue(texts(b5).contains("订单编号：10200005"));
        b5.findViewById(R.id.confirm_button).performClick();
        answer("确认删除订单？", DialogInterface.BUTTON_POSITIVE);
        waitFor(b5, () -> b5.isFinishing() && toast("删除订单成功"));
        // Here RESULT_OK is passed instead of the code the detail screen set.
        Shadows.shadowOf(a).receiveResult(b5.getIntent(), Activity.RESULT_OK, null);
        // One of the 4 rows is gone after the delete, leaving 3.
        waitFor(a, () -> rows(all) == 3);
        assertFalse(reveal(a, all, "订单编号:10200005"));
    }

    @Test
    public void j41ReturnThroughTheServiceChat() throws Exception {
        OrdersActivity a = orders("13800001001");
        tapPackage(row(a, list(a, AllOrdersFragment.class), 5), R.id.container_packages);
        Order2DetailsAllActivity detail = next(a);
        assertTrue(texts(detail).containsAll(List.of("订单编号：10100006", "申请退货", "查看物流", "删除订单")));
        detail.findViewById(R.id.refund_button).performClick();
        // 申请退货 opens the Meiqia customer-service conversation rather than a return form.
        assertTrue(next(detail) instanceof MQConversationActivity);
    }

    @Test
    public void ordersRules() throws Exception {
        // logged out: the orders screen opens login and closes
        OrdersActivity out = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        // Opened with no logged-in user, the screen finishes itself at once.
        assertTrue(out.isFinishing());
        assertTrue(next(out) instanceof LoginActivity);

        // a paid-order message shows the paid badge until that tab is opened
        PrefsUtils.putBoolean("order_message_paid", true);
        OrdersActivity a = orders("13800001001");
        assertEquals(View.VISIBLE, shown(a, R.id.view_orders_badge_paid));
        assertEquals(View.GONE, shown(a, R.id.view_orders_badge_unpaid));
        a.findViewById(R.id.button_orders_dispatch).performClick();
        assertEquals(View.GONE, shown(a, R.id.view_orders_badge_paid));
        // Opening the paid tab clears the saved flag as well as hiding the badge.
        assertFalse(PrefsUtils.getBoolean("order_message_paid"));

        // which detail screen each status opens, and its buttons
        RecyclerView all = list(a, AllOrdersFragment.class);
        // All-list rows 1 to 4 are a timed-out, a paid and two processing orders; the local
        // variable names tell which.
        tapPackage(row(a, all, 1), R.id.container_packages);
        Activity timeout = next(a);
        assertTrue(timeout instanceof OrderDetailsAllActivity);
        assertEquals(View.GONE, shown(timeout, R.id.button_item_orders_details_pay));
        assertEquals(View.VISIBLE, shown(timeout, R.id.button_item_orders_details_buy_again));
        tapPackage(row(a, all, 2), R.id.container_packages);
        Activity paid = next(a);
        assertTrue(paid instanceof OrderDetailsAllActivity);
        assertEquals(View.GONE, shown(paid, R.id.button_item_orders_details_buy_again));
        tapPackage(row(a, all, 3), R.id.container_packages);
        Activity stock = next(a);
        assertTrue(stock instanceof Order2DetailsAllActivity);
        assertTrue(texts(stock).containsAll(List.of("查看物流", "确认收货", "总计(未含关税):")));
        tapPackage(row(a, all, 4), R.id.container_packages);
        Activity noStock = next(a);
        assertTrue(noStock instanceof Order2DetailsAllActivity);
        assertEquals(View.GONE, shown(noStock, R.id.bottom_layout));
        // For that order the list row also hides its action buttons, matching the detail's hidden
        // bottom layout.
        assertEquals(View.GONE, row(a, all, 4).findViewById(R.id.container_btn_actions).getVisibility());

        RecyclerView process = list(a, ProcessFragment.class);
        tapPackage(row(a, process, 1), R.id.package_container);
        Order2DetailsActivity process2 = next(a);
        assertEquals(View.GONE, shown(process2, R.id.processLayout));
        // The second processing order hides both its detail's processLayout and its row footer,
        // while the first shows processLayout.
        assertEquals(View.GONE, row(a, process, 1).findViewById(R.id.footer_layout).getVisibility());
        tapPackage(row(a, process, 0), R.id.package_container);
        Order2DetailsActivity process1 = next(a);
        assertEquals(View.VISIBLE, shown(process1, R.id.processLayout));

        // the unpaid countdown runs down once a second; the detail screen goes on from the list's time
        RecyclerView unpaid = list(a, UnpaidFragment.class);
        String before = texts(row(a, unpaid, 0)).stream().filter(s -> s.startsWith("剩余支付时间")).findFirst().get();
        // 2100 ms covers at least two one-second ticks, so the shown remaining time must have
        // changed.
        run(a, 2100);
        View a1 = row(a, unpaid, 0);
        String after = texts(a1).stream().filter(s -> s.startsWith("剩余支付时间")).findFirst().get();
        assertNotEquals(before, after);
        a1.findViewById(R.id.status_text).performClick();
        OrderDetailsActivity detail = next(a);
        assertEquals(after, texts(detail).stream().filter(s -> s.startsWith("剩余支付时间")).findFirst().get());

        // logistics without tracking: the waiting text for overseas goods
        tapPackage(row(a, all, 5), R.id.container_packages);
        Activity finished = next(a);
        // The finished order's detail screen opens logistics through logistics_button.
        finished.findViewById(R.id.logistics_button).performClick();
        WuLiuActivity wuliu = next(finished);
        waitFor(wuliu, () -> texts(wuliu).contains(
                "商品已成功下单，海外官网1~3个工作日为您发货，一般15~20个工作日送至您的手中，请耐心等待哦。"));
    }
}
