/*
 * Lets the signed-in user edit six body measurements with one shared ruler wheel and stores them
 * on the current AVUser under "size". onCreate sets up the top bar, then loadSizes reads any
 * stored map into the six int fields and their labels, then initRuler shows the height range.
 * Tapping a label makes onClick call setupRuler, which rebuilds the wheel's data for that
 * measurement, highlights its label and installs a RulerMeasureListener carrying a type code from
 * 1 to 6. saveSizes writes all six fields back as strings under the same keys loadSizes reads.
 */
package com.evnodor.evnodor.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.ui.RuleView.RulerWheel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Defaults used when the user has no stored size map or the map lacks a key: weight in kg, the
     * other five in cm. The fields are package-visible, so other classes in this package can read
     * and change them.
     */
    int height = 170;
    int weight = 65;
    int shoulder = 50;
    int bust = 90;
    int waistline = 95;
    int hips = 90;

    private int screenWidth;
    /**
     * One wheel serves all six measurements; setupRuler gives it new data and a new scrolling
     * listener each time a different label is tapped.
     */
    private RulerWheel rulerWheel;

    TextView heightView;
    TextView weightView;
    TextView shoulderView;
    TextView bustView;
    TextView waistlineView;
    TextView hipsView;

    /**
     * Text sizes in the TextView default unit (sp); the measurement being edited uses the large
     * size and every other label the small one.
     */
    private int smallTextSize = 14;
    private int largeTextSize = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        // Screen width in pixels, used by initRuler to space the ruler's tick lines.
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        TextView title = (TextView) findViewById(R.id.top_label);
        TextView closeButton = (TextView) findViewById(R.id.top_close);
        TextView saveButton = (TextView) findViewById(R.id.top_action);
        title.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        title.setText("编辑尺码");
        closeButton.setText("取消");
        saveButton.setText("保存");
        closeButton.setOnClickListener(new RuleCloseListener(this));
        saveButton.setOnClickListener(new RuleActionClickListener(this));

        // loadSizes must run before initRuler, because initRuler selects the wheel's starting
        // value from the height field that loadSizes may overwrite.
        loadSizes();
        initRuler();
    }

    private void loadSizes() {
        heightView = (TextView) findViewById(R.id.size_height);
        weightView = (TextView) findViewById(R.id.size_weight);
        shoulderView = (TextView) findViewById(R.id.size_shoulder);
        bustView = (TextView) findViewById(R.id.size_bust);
        hipsView = (TextView) findViewById(R.id.size_hips);
        waistlineView = (TextView) findViewById(R.id.size_waistline);

        // Height starts as the measurement being edited, matching the wheel that initRuler sets
        // up; its label gets brackets below.
        heightView.setTextSize(largeTextSize);
        weightView.setTextSize(smallTextSize);
        shoulderView.setTextSize(smallTextSize);
        bustView.setTextSize(smallTextSize);
        hipsView.setTextSize(smallTextSize);
        waistlineView.setTextSize(smallTextSize);


        heightView.setOnClickListener(this);
        weightView.setOnClickListener(this);
        shoulderView.setOnClickListener(this);
        bustView.setOnClickListener(this);
        hipsView.setOnClickListener(this);
        waistlineView.setOnClickListener(this);

        // The stored value is treated as a map from key to decimal string, the form saveSizes
        // writes. Keys not named below are ignored and any missing key keeps its default; a value
        // that is not an integer string makes Integer.parseInt throw NumberFormatException out of
        // onCreate.
        Object o = AVUser.getCurrentUser().get("size");
        if (o != null) {
            Map<String, String> sizesMap = (HashMap<String, String>)o;
            for (String key : sizesMap.keySet()) {
                String value = sizesMap.get(key);
                if (key.equals("size_height")) {
                    height = Integer.parseInt(value);
                } else if (key.equals("size_weight")) {
                    weight = Integer.parseInt(value);
                } else if (key.equals("size_shoulder")) {
                    shoulder = Integer.parseInt(value);
                } else if (key.equals("size_bust")) {
                    bust = Integer.parseInt(value);
                } else if (key.equals("size_waistline")) {
                    waistline = Integer.parseInt(value);
                } else if (key.equals("size_hips")) {
                    hips = Integer.parseInt(value);
                }
            }
        }

        // Only height is wrapped in brackets, marking it as the measurement the wheel edits at
        // first.
        heightView.setText("【 " + "身高" + " - " + height + " cm 】");
        weightView.setText("体重" + " - " + weight + " kg");
        shoulderView.setText("肩宽" + " - " + shoulder + " cm");
        bustView.setText("胸围" + " - " + bust + " cm");
        hipsView.setText("臀围" + " - " + hips + " cm");
        waistlineView.setText("腰围" + " - " + waistline + " cm");
    }

    private void initRuler() {
        // Builds 61 labels, "140" through "200" inclusive, so there are 60 gaps between ticks.
        List<String> heightList = new ArrayList<>();
        for (int i=140; i<201; i++) {
            heightList.add("" + i);
        }

        rulerWheel = (RulerWheel) findViewById(R.id.ruler);
        rulerWheel.setData(heightList);
        // Spreads the 60 gaps over the screen width minus a 130 px margin using integer division;
        // for example a 1080 px wide screen gives (1080 - 130) / 60 = 15 px per gap. This spacing
        // is set only here, not in setupRuler.
        rulerWheel.lineSpacing = (screenWidth - 130) / 60;
        // The value is passed as a string so it can match one of the labels in heightList; a
        // stored height outside 140 to 200 has no matching label.
        rulerWheel.setSelectedValue("" + height);//设置初始值

        rulerWheel.setScrollingListener(new RulerHeightListener(this));
    }

    /**
     * Rebuilds the wheel for one measurement. min and max are both inclusive, so setupRuler(30,
     * 100, ...) yields 71 labels "30" to "100". type selects which field seeds the wheel and which
     * label is highlighted: 1 height, 2 weight, 3 shoulder, 4 bust, 5 waistline, 6 hips; the wheel
     * starts at that field's current value.
     */
    private void setupRuler(int min, int max, int selectedValue, int type) {
        List<String> list = new ArrayList<>();
        for (int i=min; i<max+1; i++) {
            list.add("" + i);
        }
        rulerWheel.setData(list);
        rulerWheel.setDataModel(1);

        // Each case sets all six labels' text, size and colour, so the outcome does not depend on
        // which label was highlighted before: the chosen one gets brackets, the large size and
        // dark grey #333333, the other five plain text, the small size and lighter grey #999999. A
        // type outside 1 to 6 leaves every label as it was, though the wheel data is still
        // replaced.
        switch (type) {
            case 1:
                rulerWheel.setSelectedValue("" + height);//设置初始值
                heightView.setText("【 " + "身高" + " - " + height + " cm 】");
                weightView.setText("体重" + " - " + weight + " kg");
                shoulderView.setText("肩宽" + " - " + shoulder + " cm");
                bustView.setText("胸围" + " - " + bust + " cm");
                hipsView.setText("臀围" + " - " + hips + " cm");
                waistlineView.setText("腰围" + " - " + waistline + " cm");
                heightView.setTextSize(largeTextSize);
                weightView.setTextSize(smallTextSize);
                shoulderView.setTextSize(smallTextSize);
                bustView.setTextSize(smallTextSize);
                hipsView.setTextSize(smallTextSize);
                waistlineView.setTextSize(smallTextSize);
                heightView.setTextColor(Color.parseColor("#333333"));
                weightView.setTextColor(Color.parseColor("#999999"));
                shoulderView.setTextColor(Color.parseColor("#999999"));
                bustView.setTextColor(Color.parseColor("#999999"));
                waistlineView.setTextColor(Color.parseColor("#999999"));
                hipsView.setTextColor(Color.parseColor("#999999"));
                break;
            case 2:
                rulerWheel.setSelectedValue("" + weight);//设置初始值
                heightView.setTextColor(Color.parseColor("#999999"));
                heightView.setText("身高" + " - " + height + " cm");
                weightView.setText("【 " + "体重" + " - " + weight + " kg 】");
                shoulderView.setText("肩宽" + " - " + shoulder + " cm");
                bustView.setText("胸围" + " - " + bust + " cm");
                hipsView.setText("臀围" + " - " + hips + " cm");
                waistlineView.setText("腰围" + " - " + waistline + " cm");
                heightView.setTextSize(smallTextSize);
                weightView.setTextSize(largeTextSize);
                shoulderView.setTextSize(smallTextSize);
                bustView.setTextSize(smallTextSize);
                hipsView.setTextSize(smallTextSize);
                waistlineView.setTextSize(smallTextSize);
                weightView.setTextColor(Color.parseColor("#333333"));
                shoulderView.setTextColor(Color.parseColor("#999999"));
                bustView.setTextColor(Color.parseColor("#999999"));
                waistlineView.setTextColor(Color.parseColor("#999999"));
                hipsView.setTextColor(Color.parseColor("#999999"));
                break;
            case 3:
                rulerWheel.setSelectedValue("" + shoulder);//设置初始值
                heightView.setTextColor(Color.parseColor("#999999"));
                weightView.setTextColor(Color.parseColor("#999999"));
                heightView.setText("身高" + " - " + height + " cm");
                weightView.setText("体重" + " - " + weight + " kg");
                shoulderView.setText("【 " + "肩宽" + " - " + shoulder + " cm 】");
                bustView.setText("胸围" + " - " + bust + " cm");
                hipsView.setText("臀围" + " - " + hips + " cm");
                waistlineView.setText("腰围" + " - " + waistline + " cm");
                heightView.setTextSize(smallTextSize);
                weightView.setTextSize(smallTextSize);
                shoulderView.setTextSize(largeTextSize);
                bustView.setTextSize(smallTextSize);
                hipsView.setTextSize(smallTextSize);
                waistlineView.setTextSize(smallTextSize);
                shoulderView.setTextColor(Color.parseColor("#333333"));
                bustView.setTextColor(Color.parseColor("#999999"));
                waistlineView.setTextColor(Color.parseColor("#999999"));
                hipsView.setTextColor(Color.parseColor("#999999"));
                break;
            case 4:
                rulerWheel.setSelectedValue("" + bust);//设置初始值
                heightView.setTextColor(Color.parseColor("#999999"));
                weightView.setTextColor(Color.parseColor("#999999"));
                shoulderView.setTextColor(Color.parseColor("#999999"));
                heightView.setText("身高" + " - " + height + " cm");
                weightView.setText("体重" + " - " + weight + " kg");
                shoulderView.setText("肩宽" + " - " + shoulder + " cm");
                bustView.setText("【 " + "胸围" + " - " + bust + " cm 】");
                hipsView.setText("臀围" + " - " + hips + " cm");
                waistlineView.setText("腰围" + " - " + waistline + " cm");
                heightView.setTextSize(smallTextSize);
                weightView.setTextSize(smallTextSize);
                shoulderView.setTextSize(smallTextSize);
                bustView.setTextSize(largeTextSize);
                hipsView.setTextSize(smallTextSize);
                waistlineView.setTextSize(smallTextSize);
                bustView.setTextColor(Color.parseColor("#333333"));
                waistlineView.setTextColor(Color.parseColor("#999999"));
                hipsView.setTextColor(Color.parseColor("#999999"));
                break;
            case 5:
                rulerWheel.setSelectedValue("" + waistline);//设置初始值
                heightView.setTextColor(Color.parseColor("#999999"));
                weightView.setTextColor(Color.parseColor("#999999"));
                shoulderView.setTextColor(Color.parseColor("#999999"));
                bustView.setTextColor(Color.parseColor("#999999"));
                heightView.setText("身高" + " - " + height + " cm");
                weightView.setText("体重" + " - " + weight + " kg");
                shoulderView.setText("肩宽" + " - " + shoulder + " cm");
                bustView.setText("胸围" + " - " + bust + " cm");
                hipsView.setText("臀围" + " - " + hips + " cm");
                waistlineView.setText("【 " + "腰围" + " - " + waistline + " cm 】");
                heightView.setTextSize(smallTextSize);
                weightView.setTextSize(smallTextSize);
                shoulderView.setTextSize(smallTextSize);
                bustView.setTextSize(smallTextSize);
                hipsView.setTextSize(smallTextSize);
                waistlineView.setTextSize(largeTextSize);
                waistlineView.setTextColor(Color.parseColor("#333333"));
                hipsView.setTextColor(Color.parseColor("#999999"));
                break;
            case 6:
                rulerWheel.setSelectedValue("" + hips);//设置初始值
                heightView.setTextColor(Color.parseColor("#999999"));
                weightView.setTextColor(Color.parseColor("#999999"));
                shoulderView.setTextColor(Color.parseColor("#999999"));
                bustView.setTextColor(Color.parseColor("#999999"));
                waistlineView.setTextColor(Color.parseColor("#999999"));
                heightView.setText("身高" + " - " + height + " cm");
                weightView.setText("体重" + " - " + weight + " kg");
                shoulderView.setText("肩宽" + " - " + shoulder + " cm");
                bustView.setText("胸围" + " - " + bust + " cm");
                hipsView.setText("【 " + "臀围" + " - " + hips + " cm 】");
                waistlineView.setText("腰围" + " - " + waistline + " cm");
                heightView.setTextSize(smallTextSize);
                weightView.setTextSize(smallTextSize);
                shoulderView.setTextSize(smallTextSize);
                bustView.setTextSize(smallTextSize);
                hipsView.setTextSize(largeTextSize);
                waistlineView.setTextSize(smallTextSize);
                hipsView.setTextColor(Color.parseColor("#333333"));
                break;
        }
        // Installs a new listener carrying the type code, in place of the one set by initRuler or
        // by an earlier call.
        rulerWheel.setScrollingListener(new RulerMeasureListener(this, type));
    }

    /**
     * Writes all six fields into a new map, each as a decimal string under the key loadSizes
     * parses. The map replaces the user's "size" value, and the user object is saved in the
     * background with the outcome handed to RuleSaveCallback.
     */
    final void saveSizes() {
        Map<String, String> map = new HashMap<>();
        map.put("size_height", "" + height);
        map.put("size_weight", "" + weight);
        map.put("size_shoulder", "" + shoulder);
        map.put("size_bust", "" + bust);
        map.put("size_waistline", "" + waistline);
        map.put("size_hips", "" + hips);
        AVUser.getCurrentUser().put("size", map);
        AVUser.getCurrentUser().saveInBackground(new RuleSaveCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Each measurement label maps to its own inclusive range and type code, e.g. weight 30 to
        // 100 kg as type 2 and waistline 40 to 150 cm as type 5; clicks from any other view do
        // nothing.
        switch (v.getId()) {
            case R.id.size_height:
                setupRuler(140, 200, 170, 1);
                break;
            case R.id.size_weight:
                setupRuler(30, 100, 50, 2);
                break;
            case R.id.size_shoulder:
                setupRuler(20, 80, 50, 3);
                break;
            case R.id.size_bust:
                setupRuler(30, 150, 80, 4);
                break;
            case R.id.size_waistline:
                setupRuler(40, 150, 80, 5);
                break;
            case R.id.size_hips:
                setupRuler(30, 150, 80, 6);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("尺码编辑页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("尺码编辑页");
        MobclickAgent.onResume(this);
    }
}
