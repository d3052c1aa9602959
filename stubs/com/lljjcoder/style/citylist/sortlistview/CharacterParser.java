/* Stand-in for the city list of the CityPicker library (com.lljjcoder.style.citylist), not served here: only the members this app calls. */
package com.lljjcoder.style.citylist.sortlistview;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns Chinese text into pinyin (lower case, no tones) for sorting. It knows the characters of the
 * province and city names this stand-in ships (see CityListLoader); any other character is kept as it is.
 */
public class CharacterParser {

    /** Pairs of (characters, reading): each character of the first string reads as the second. */
    private static final String[][] TABLE = {
            {"北", "bei"}, {"京", "jing"}, {"市", "shi"}, {"天", "tian"}, {"津济吉", "ji"}, {"河和合", "he"},
            {"省", "sheng"}, {"山陕", "shan"}, {"西锡", "xi"}, {"内", "nei"}, {"蒙", "meng"}, {"古", "gu"},
            {"自", "zi"}, {"治", "zhi"}, {"区", "qu"}, {"辽", "liao"}, {"宁", "ning"}, {"林", "lin"},
            {"黑", "hei"}, {"龙", "long"}, {"江疆", "jiang"}, {"上", "shang"}, {"海", "hai"}, {"苏肃", "su"},
            {"浙", "zhe"}, {"安", "an"}, {"徽回", "hui"}, {"福", "fu"}, {"建", "jian"}, {"东", "dong"},
            {"南", "nan"}, {"湖呼", "hu"}, {"广", "guang"}, {"壮庄", "zhuang"}, {"族", "zu"}, {"重", "chong"},
            {"庆青", "qing"}, {"四", "si"}, {"川", "chuan"}, {"贵", "gui"}, {"州", "zhou"}, {"云", "yun"},
            {"藏", "zang"}, {"甘", "gan"}, {"夏厦", "xia"}, {"新", "xin"}, {"维", "wei"}, {"吾武乌无", "wu"},
            {"尔", "er"}, {"台太", "tai"}, {"湾", "wan"}, {"香", "xiang"}, {"港", "gang"}, {"特", "te"},
            {"别", "bie"}, {"行", "xing"}, {"政郑", "zheng"}, {"澳", "ao"}, {"门", "men"}, {"石", "shi"},
            {"家", "jia"}, {"原", "yuan"}, {"浩", "hao"}, {"沈深", "shen"}, {"阳", "yang"}, {"长昌", "chang"},
            {"春", "chun"}, {"哈", "ha"}, {"滨", "bin"}, {"杭", "hang"}, {"肥", "fei"}, {"汉", "han"},
            {"沙", "sha"}, {"口", "kou"}, {"成", "cheng"}, {"都", "du"}, {"昆", "kun"}, {"明", "ming"},
            {"拉", "la"}, {"萨", "sa"}, {"兰", "lan"}, {"银", "yin"}, {"鲁", "lu"}, {"木", "mu"}, {"齐", "qi"},
            {"波", "bo"}, {"圳", "zhen"}, {"岛", "dao"}, {"大", "da"}, {"连", "lian"}
    };

    private static CharacterParser instance;
    private final Map<Character, String> readings = new HashMap<>();

    private CharacterParser() {
        for (String[] row : TABLE) {
            for (char c : row[0].toCharArray()) {
                readings.put(c, row[1]);
            }
        }
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The whole text in pinyin; characters the table does not know are kept. */
    public String getSelling(String chs) {
        if (chs == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String r = readings.get(c);
            sb.append(r != null ? r : String.valueOf(c));
        }
        return sb.toString();
    }
}
