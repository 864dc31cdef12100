package com.evnodor.evnodor.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.activity.AddAddressActivity;
import com.evnodor.evnodor.ui.pickerview.LoopView;
import com.evnodor.evnodor.ui.pickerview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择框: three wheels for province, city and district at the bottom of the screen. 确定
 * hands the choice to AddAddressActivity.setRegion together with the district's six-digit
 * administrative code, the number that also opens the ID card numbers issued there; 取消 closes
 * without a change.
 */
public class AddressDialog extends Dialog {
    /**
     * One row per city: province, city, then "district:code" entries. Rows of one province follow
     * each other.
     */
    private static final String[][] REGIONS = {
            {"北京市", "北京市", "东城区:110101", "西城区:110102", "朝阳区:110105", "丰台区:110106", "石景山区:110107",
                    "海淀区:110108", "门头沟区:110109", "房山区:110111", "通州区:110112", "顺义区:110113",
                    "昌平区:110114", "大兴区:110115"},
            {"天津市", "天津市", "和平区:120101", "河东区:120102", "河西区:120103", "南开区:120104", "河北区:120105",
                    "红桥区:120106"},
            {"上海市", "上海市", "黄浦区:310101", "徐汇区:310104", "长宁区:310105", "静安区:310106", "普陀区:310107",
                    "虹口区:310109", "杨浦区:310110", "闵行区:310112", "宝山区:310113", "浦东新区:310115"},
            {"重庆市", "重庆市", "万州区:500101", "渝中区:500103", "大渡口区:500104", "江北区:500105", "沙坪坝区:500106",
                    "九龙坡区:500107", "南岸区:500108"},
            {"广东省", "广州市", "荔湾区:440103", "越秀区:440104", "海珠区:440105", "天河区:440106", "白云区:440111",
                    "黄埔区:440112", "番禺区:440113"},
            {"广东省", "深圳市", "罗湖区:440303", "福田区:440304", "南山区:440305", "宝安区:440306", "龙岗区:440307",
                    "盐田区:440308"},
            {"广东省", "珠海市", "香洲区:440402", "斗门区:440403", "金湾区:440404"},
            {"浙江省", "杭州市", "上城区:330102", "拱墅区:330105", "西湖区:330106", "滨江区:330108", "萧山区:330109",
                    "余杭区:330110"},
            {"浙江省", "宁波市", "海曙区:330203", "江北区:330205", "北仑区:330206", "镇海区:330211", "鄞州区:330212"},
            {"浙江省", "温州市", "鹿城区:330302", "龙湾区:330303", "瓯海区:330304"},
            {"江苏省", "南京市", "玄武区:320102", "秦淮区:320104", "建邺区:320105", "鼓楼区:320106", "浦口区:320111",
                    "栖霞区:320113", "江宁区:320115"},
            {"江苏省", "无锡市", "锡山区:320205", "惠山区:320206", "滨湖区:320211", "梁溪区:320213"},
            {"江苏省", "苏州市", "虎丘区:320505", "吴中区:320506", "相城区:320507", "姑苏区:320508"},
            {"湖北省", "武汉市", "江岸区:420102", "江汉区:420103", "硚口区:420104", "汉阳区:420105", "武昌区:420106",
                    "洪山区:420111"},
            {"四川省", "成都市", "锦江区:510104", "青羊区:510105", "金牛区:510106", "武侯区:510107", "成华区:510108"},
    };

    private final AddAddressActivity activity;
    private final List<String> provinces = new ArrayList<>();
    private List<String[]> cityRows = new ArrayList<>();
    private String[] areaRow;
    private int areaIndex;
    private LoopView cityView;
    private LoopView areaView;

    public AddressDialog(AddAddressActivity activity) {
        super(activity);
        this.activity = activity;
        for (String[] row : REGIONS) {
            if (!provinces.contains(row[0])) {
                provinces.add(row[0]);
            }
        }

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelView = barText("取消", Color.parseColor("#999999"));
        TextView titleView = barText("选择地区", Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        TextView confirmView = barText("确定", Color.parseColor("#037BFF"));
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirmView);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(activity);
        LoopView provinceView = new LoopView(activity);
        cityView = new LoopView(activity);
        areaView = new LoopView(activity);
        wheels.addView(provinceView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(areaView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        provinceView.setList(provinces);
        provinceView.init();
        cityView.init();
        areaView.init();
        // Each listener hears the current entry as it is set, which fills the wheels to its right.
        provinceView.setListener(new ProvinceSelectListener());
        cityView.setListener(new CitySelectListener());
        areaView.setListener(new AreaSelectListener());

        cancelView.setOnClickListener(new CancelListener());
        confirmView.setOnClickListener(new ConfirmListener());

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void showAreas(String[] cityRow) {
        areaRow = cityRow;
        List<String> names = new ArrayList<>();
        for (int i = 2; i < cityRow.length; i++) {
            names.add(cityRow[i].split(":")[0]);
        }
        areaView.setList(names);
        areaView.setCurrentItem(0);
        areaIndex = 0;
    }

    private class ProvinceSelectListener implements OnItemSelectedListener {
        @Override
        public void onItemSelected(int index) {
            cityRows = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String[] row : REGIONS) {
                if (row[0].equals(provinces.get(index))) {
                    cityRows.add(row);
                    names.add(row[1]);
                }
            }
            cityView.setList(names);
            cityView.setCurrentItem(0);
            showAreas(cityRows.get(0));
        }
    }

    private class CitySelectListener implements OnItemSelectedListener {
        @Override
        public void onItemSelected(int index) {
            showAreas(cityRows.get(index));
        }
    }

    private class AreaSelectListener implements OnItemSelectedListener {
        @Override
        public void onItemSelected(int index) {
            areaIndex = index;
        }
    }

    private class CancelListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    private class ConfirmListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String[] area = areaRow[areaIndex + 2].split(":");
            activity.setRegion(areaRow[0], areaRow[1], area[0], area[1]);
            dismiss();
        }
    }
}
