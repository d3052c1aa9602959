/*
 * Shows a bottom-anchored dialog that lists place names sorted into letter sections, with a side
 * index bar for jumping to a letter, and reports the entry the user taps. The constructor builds
 * the views and runs initList() to create the backing list, the adapter and the listeners. It then
 * fills the list through setCityData(), using the passed list or, if that is null,
 * CityListLoader's province data. setCityData() turns each entry into a SortModel through
 * filledData(), sorts the rows with PinyinComparator and refreshes the adapter. A tap looks the
 * name up again in cityListInfo to get its id, hands the name and id to the optional listener,
 * posts a ProvinceEvent on the default EventBus and dismisses.
 */
package com.privitro.selfexamination.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.adapter.SortAdapter;
import com.privitro.selfexamination.event.ProvinceEvent;
import com.privitro.selfexamination.util.PinyingUtils;
import com.privitro.selfexamination.view.LowSideBar;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citylist.sortlistview.CharacterParser;
import com.lljjcoder.style.citylist.sortlistview.PinyinComparator;
import com.lljjcoder.style.citylist.sortlistview.SideBar;
import com.lljjcoder.style.citylist.sortlistview.SortModel;
import com.lljjcoder.style.citylist.utils.CityListLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseAddressDialog extends Dialog {

    public static List<CityInfoBean> sCityInfoBeanList = new ArrayList<>();

    private CharacterParser characterParser;
    private List<SortModel> sourceDateList;
    private PinyinComparator pinyinComparator;
    public SortAdapter adapter;
    Context context;
    TextView mLocalCity;
    ListView sortListView;
    TextView mDialog;
    LowSideBar mSidrbar;

    /**
     * Raw entries the displayed list was built from; item clicks search it by name to recover the
     * id, because the SortModel rows carry only a name and a sort letter.
     */
    private List<CityInfoBean> cityListInfo = new ArrayList<>();
    /**
     * Entry matched by the most recent item click; it is replaced on every tap.
     */
    private CityInfoBean cityInfoBean = new CityInfoBean();
    public ChooseAddressLinstener listener;

    /**
     * Receives the tapped entry's name and id. It is optional: the click handler checks it for
     * null and posts a ProvinceEvent either way.
     */
    public interface ChooseAddressLinstener {
        void onChooseClick(String name, String ID);

    }

    public ChooseAddressDialog(Context context, String cityName, List<CityInfoBean> myList) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_city_list);
        this.context = context;
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mLocalCity = (TextView) findViewById(R.id.localCity);
        // cityName is only shown in the localCity label; it does not affect which entries are
        // listed.
        mLocalCity.setText(cityName);
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        mDialog = (TextView) findViewById(R.id.dialog);
        mSidrbar = (LowSideBar) findViewById(R.id.sidrbar);
        // Must run before setCityData(), which appends to sourceDateList and notifies the adapter,
        // both of which initList() creates.
        initList();
        if (myList != null) {
            Log.e("zlg", "后台数据");
            setCityData(myList);
        } else {
            Log.e("zlg", "本地数据");
            setCityData(CityListLoader.getInstance().getProListData());
        }
    }

    /**
     * Rows are appended to sourceDateList, not swapped in; a null list stores null in cityListInfo
     * and leaves the shown rows unchanged.
     */
    private void setCityData(List<CityInfoBean> cityList) {
        cityListInfo = cityList;
        if (cityListInfo != null) {
            int size = cityListInfo.size();
            final String[] arrayHot = new String[size];
            for (int i = 0; i < size; i++) {
                arrayHot[i] = cityListInfo.get(i).getName();
            }
            // 根据a-z进行排序源数据
            sourceDateList.addAll(filledData(cityListInfo));
            // Sorts the whole list, including any rows added earlier, then redraws it.
            Collections.sort(sourceDateList, pinyinComparator);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds one SortModel per entry, holding the name and a single sort letter; entries with an
     * empty name or an empty pinyin are dropped, so the result can be shorter than data.
     */
    private List<SortModel> filledData(List<CityInfoBean> data) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            String cityName = data.get(i).getName();
            CityInfoBean cityInfoBeanInfo1 = data.get(i);
            if(cityInfoBeanInfo1 != null) {
                SortModel sortModel = new SortModel();
                String cityName1 = cityInfoBeanInfo1.getName();
                String cityId = cityInfoBeanInfo1.getId();
                if (TextUtils.isEmpty(cityName1) || cityName1.length() <= 0) {
                    continue;
                }
                String pinyin;
                // These three names get a fixed pinyin instead of a lookup on their first
                // character; every other name is spelled from its first character alone.
                if (cityName1.equals("重庆市")) {
                    pinyin = "chong";
                } else if (cityName1.equals("长沙市")) {
                    pinyin = "chang";
                } else if (cityName1.equals("长春市")) {
                    pinyin = "chang";
                } else {
                    pinyin = PinyingUtils.getFullSpell(cityName1.substring(0, 1));
                }
                if (!TextUtils.isEmpty(pinyin)) {
                    sortModel.setName(cityName1);

                    // Only the first letter of the pinyin is kept, and a leading apostrophe is
                    // skipped, so a pinyin of "'an" would give "a".
                    String sortLetter = pinyin.substring(0, 1);
                    if (sortLetter.equals("'")) {
                        sortLetter = pinyin.substring(1, 2);
                    }
                    String upperCase = sortLetter.toUpperCase();
                    // Anything outside A-Z after upper-casing, such as a digit, is grouped under
                    // "#"; for example "chong" gives "c" and then "C".
                    if (upperCase.matches("[A-Z]")) {
                        sortModel.setSortLetters(upperCase.toUpperCase());
                    } else {
                        sortModel.setSortLetters("#");
                    }

                    mSortList.add(sortModel);
                } else {
                    Log.d("citypicker_log", "null,cityName:-> " + cityName1 + "       pinyin:-> " + pinyin);
                }
            }

        }
        return mSortList;
    }

    private void initList() {
        sourceDateList = new ArrayList<>();
        adapter = new SortAdapter(context, sourceDateList);
        sortListView.setAdapter(adapter);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        mSidrbar.setTextView(mDialog);
        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used; -1 means no row belongs
                // to that letter, so the list does not scroll.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to the sorted adapter list, so the id has to be recovered by
                // name from cityListInfo; if two entries share a name, findCity decides which id
                // is used.
                String provinceName = ((SortModel) adapter.getItem(position)).getName();
                cityInfoBean = CityInfoBean.findCity(cityListInfo, provinceName);
                Log.e("zlg", "选择的省份是=====" + provinceName);
                Log.e("zlg", "选择的省份ID是=====" + cityInfoBean.getId());
                // Both the listener and the EventBus subscribers are notified before the dialog
                // closes.
                if (listener != null) {
                    listener.onChooseClick(provinceName, cityInfoBean.getId());
                }
                ProvinceEvent provinceEvent = new ProvinceEvent();
                provinceEvent.setName(provinceName);
                provinceEvent.setId(cityInfoBean.getId());
                EventBus.getDefault().post(provinceEvent);
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are set after super.show(). They pin the dialog to the bottom at
        // full width with a height that fits the content, and the cleared decor padding lets the
        // list span edge to edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public void setChooseAddressLinstener(ChooseAddressLinstener listener) {
        this.listener = listener;
    }
}
