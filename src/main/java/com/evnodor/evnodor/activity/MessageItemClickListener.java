/*
 * Opens the orders screen when a message row whose goto target has type "order" is tapped. The
 * message is looked up by the row position stored at bind time. Its goto status is passed to
 * OrdersActivity as the "ispaid" extra through startActivityForResult with request code 0.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evnodor.evnodor.bean.MessageInfo.Goto;

class MessageItemClickListener implements View.OnClickListener {
    final MessageAdapter parent;
    final int position;

    MessageItemClickListener(MessageAdapter parent, int position) {

        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Goto goto1 = parent.activity.messageInfo.meta.messages.get(position).gotos;
        String type = goto1.type;
        String status = goto1.status;
        // Rows with a null or empty type, or any type other than "order", do nothing when tapped.
        if (type != null && !TextUtils.isEmpty(type)) {
            if (type.equals("order")) {
                // Shown as soon as an order message is tapped, before the status is examined.
                parent.activity.loadingIndicator.setVisibility(View.VISIBLE);
                // With a status given, only "paid", "unpaid" and "finish" open OrdersActivity,
                // each passing that same string as "ispaid"; for example, status "unpaid" gives
                // ispaid="unpaid".
                if (!TextUtils.isEmpty(status)) {
                    if (status.equals("paid")) {
                        Intent intent = new Intent(MyApplication.getAppContext(), OrdersActivity.class);
                        intent.putExtra("ispaid", status);
                        parent.activity.startActivityForResult(intent, 0);
                    } else if (status.equals("unpaid")) {
                        Intent intent = new Intent(MyApplication.getAppContext(), OrdersActivity.class);
                        intent.putExtra("ispaid", status);
                        parent.activity.startActivityForResult(intent, 0);
                    } else if (status.equals("finish")) {
                        Intent intent = new Intent(MyApplication.getAppContext(), OrdersActivity.class);
                        intent.putExtra("ispaid", status);
                        parent.activity.startActivityForResult(intent, 0);
                    }
                } else {
                    // A null or empty status still opens the orders screen, and the extra carries
                    // that null or empty value.
                    Intent intent = new Intent(MyApplication.getAppContext(), OrdersActivity.class);
                    intent.putExtra("ispaid", status);
                    parent.activity.startActivityForResult(intent, 0);
                }

            }
        }

    }
}
