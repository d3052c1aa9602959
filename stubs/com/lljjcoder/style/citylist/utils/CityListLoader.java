/* Stand-in for the city list of the CityPicker library (com.lljjcoder.style.citylist), not served here: only the members this app calls. */
package com.lljjcoder.style.citylist.utils;

import android.content.Context;

import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the bundled list of China's provinces and of the cities under them (the provincial capitals and a
 * few more; ids are the administrative division codes). The data is a small table built in below, read
 * line by line as "id|name|parent id" (parent 0 = a province).
 */
public class CityListLoader {

    private static final String DATA = ""
            + "110000|北京市|0\n120000|天津市|0\n130000|河北省|0\n140000|山西省|0\n150000|内蒙古自治区|0\n"
            + "210000|辽宁省|0\n220000|吉林省|0\n230000|黑龙江省|0\n310000|上海市|0\n320000|江苏省|0\n"
            + "330000|浙江省|0\n340000|安徽省|0\n350000|福建省|0\n360000|江西省|0\n370000|山东省|0\n"
            + "410000|河南省|0\n420000|湖北省|0\n430000|湖南省|0\n440000|广东省|0\n450000|广西壮族自治区|0\n"
            + "460000|海南省|0\n500000|重庆市|0\n510000|四川省|0\n520000|贵州省|0\n530000|云南省|0\n"
            + "540000|西藏自治区|0\n610000|陕西省|0\n620000|甘肃省|0\n630000|青海省|0\n640000|宁夏回族自治区|0\n"
            + "650000|新疆维吾尔自治区|0\n710000|台湾省|0\n810000|香港特别行政区|0\n820000|澳门特别行政区|0\n"
            + "110100|北京市|110000\n120100|天津市|120000\n130100|石家庄市|130000\n140100|太原市|140000\n"
            + "150100|呼和浩特市|150000\n210100|沈阳市|210000\n210200|大连市|210000\n220100|长春市|220000\n"
            + "230100|哈尔滨市|230000\n310100|上海市|310000\n320100|南京市|320000\n320200|无锡市|320000\n"
            + "320500|苏州市|320000\n330100|杭州市|330000\n330200|宁波市|330000\n340100|合肥市|340000\n"
            + "350100|福州市|350000\n350200|厦门市|350000\n360100|南昌市|360000\n370100|济南市|370000\n"
            + "370200|青岛市|370000\n410100|郑州市|410000\n420100|武汉市|420000\n430100|长沙市|430000\n"
            + "440100|广州市|440000\n440300|深圳市|440000\n450100|南宁市|450000\n460100|海口市|460000\n"
            + "500100|重庆市|500000\n510100|成都市|510000\n520100|贵阳市|520000\n530100|昆明市|530000\n"
            + "540100|拉萨市|540000\n610100|西安市|610000\n620100|兰州市|620000\n630100|西宁市|630000\n"
            + "640100|银川市|640000\n650100|乌鲁木齐市|650000\n710100|台北市|710000\n810100|香港|810000\n"
            + "820100|澳门|820000\n";

    private static CityListLoader instance;

    private final List<CityInfoBean> proListData = new ArrayList<>();
    private final List<CityInfoBean> cityListData = new ArrayList<>();

    public static synchronized CityListLoader getInstance() {
        if (instance == null) {
            instance = new CityListLoader();
        }
        return instance;
    }

    /** Loads every city (entries that have a parent). */
    public void loadCityData(Context context) {
        List<CityInfoBean> list = parse(false);
        synchronized (cityListData) {
            cityListData.clear();
            cityListData.addAll(list);
        }
    }

    /** Loads the provinces (entries without a parent). */
    public void loadProData(Context context) {
        List<CityInfoBean> list = parse(true);
        synchronized (proListData) {
            proListData.clear();
            proListData.addAll(list);
        }
    }

    /** The provinces; loads them first if that has not been done yet. */
    public List<CityInfoBean> getProListData() {
        synchronized (proListData) {
            if (proListData.isEmpty()) {
                proListData.addAll(parse(true));
            }
            return new ArrayList<>(proListData);
        }
    }

    private static List<CityInfoBean> parse(boolean provinces) {
        List<CityInfoBean> list = new ArrayList<>();
        for (String line : DATA.split("\n")) {
            String[] f = line.split("\\|");
            if (f.length != 3 || "0".equals(f[2]) != provinces) {
                continue;
            }
            CityInfoBean bean = new CityInfoBean();
            bean.setId(f[0]);
            bean.setName(f[1]);
            list.add(bean);
        }
        return list;
    }
}
