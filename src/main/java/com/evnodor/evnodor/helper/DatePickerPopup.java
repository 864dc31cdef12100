/*
 * Shows a bottom popup with three LoopView wheels for year, month and day, and reports the
 * confirmed choice. The package-private fields are shared state: the select listeners write the
 * stripped year, month and day strings and may swap the days list, ConfirmRunnable reads them, and
 * the click listeners dismiss popupWindow. The constructor runs setupWindow, loadData and
 * setupViews in that order, because the views bind the lists that loadData fills.
 */
package com.evnodor.evnodor.helper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.ui.pickerview.LoopView;

import java.util.Calendar;
import java.util.List;

/**
 * 日期选择弹窗
 */
public class DatePickerPopup {

    PopupWindow popupWindow;
    /**
     * days starts with 31 entries and is replaced by MonthSelectListener and YearSelectListener
     * when the month length changes.
     */
    List<String> years, months, days;
    OnDateSelectedListener listener;
    /**
     * These stay null until a listener fires; the wheels are positioned before the listeners are
     * attached, so the initial positions do not set them.
     */
    String year, month, day;

    private Context context;
    private View contentView;

    public DatePickerPopup(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_date, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        setupWindow();
        loadData();
        setupViews();

    }

    private void setupWindow() {
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


    }

    private void loadData() {
        years = DateListUtils.getYearList();
        months = DateListUtils.getMonthList();
        days = DateListUtils.get31DayList();

    }

    private void setupViews() {
        Button back = (Button) contentView.findViewById(R.id.back);
        Button confirm = (Button) contentView.findViewById(R.id.confirm);

        final LoopView year = (LoopView) contentView.findViewById(R.id.year);
        final LoopView month = (LoopView) contentView.findViewById(R.id.month);
        final LoopView day = (LoopView) contentView.findViewById(R.id.day);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // years runs from Y-99 at index 0 to Y at index 99, so index 99 - (Y - 1990) holds 1990
        // and the wheel opens on that year.
        int delta = currentYear - 1990;

        year.setList(years);
        year.init();
        year.setCurrentItem(99 - delta);

        month.setList(months);
        month.init();
        month.setCurrentItem(0);

        day.setList(days);
        day.init();
        day.setCurrentItem(0);

        year.setListener(new YearSelectListener(this, day));
        month.setListener(new MonthSelectListener(this, day));
        day.setListener(new DaySelectListener(this));
        back.setOnClickListener(new CancelClickListener(this));
        confirm.setOnClickListener(new ConfirmClickListener(this));

    }

    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
