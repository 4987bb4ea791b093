// Stand-in for AMap's place data (the search service is remote, not served): the small list of places
// that the geocode, POI and route stand-ins answer from, and the distance between two points.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Places {
    public static final class Place {
        public final String id, name, type, province, city, district, township, address;
        public final double latitude, longitude;

        Place(String id, String name, String type, String province, String city, String district,
              String township, String address, double latitude, double longitude) {
            this.id = id; this.name = name; this.type = type; this.province = province; this.city = city;
            this.district = district; this.township = township; this.address = address;
            this.latitude = latitude; this.longitude = longitude;
        }

        public boolean isArea() { return "city".equals(type) || "district".equals(type); }

        public String formatAddress() { return province.equals(city) ? city + district + address : province + city + district + address; }

        public LatLonPoint point() { return new LatLonPoint(latitude, longitude); }
    }

    /**
     * The geocode, POI and route answers come only from this fixed list, so a place that is not
     * listed is never found, unlike AMap's remote search service.
     */
    public static final List<Place> ALL = Collections.unmodifiableList(Arrays.asList(
            new Place("C330100", "杭州市", "city", "浙江省", "杭州市", "上城区", "湖滨街道", "", 30.2741, 120.1551),
            new Place("B0001", "西湖", "scenic", "浙江省", "杭州市", "西湖区", "北山街道", "龙井路1号", 30.2420, 120.1410),
            new Place("B0002", "曲院风荷", "scenic", "浙江省", "杭州市", "西湖区", "北山街道", "北山路89号", 30.2530, 120.1370),
            new Place("B0003", "杭州植物园", "park", "浙江省", "杭州市", "西湖区", "西溪街道", "桃源岭1号", 30.2560, 120.1230),
            new Place("B0004", "浙江大学玉泉校区", "school", "浙江省", "杭州市", "西湖区", "西溪街道", "浙大路38号", 30.2650, 120.1210),
            new Place("B0005", "花港观鱼", "scenic", "浙江省", "杭州市", "西湖区", "西湖街道", "西山路", 30.2310, 120.1420),
            new Place("B0006", "杭州花卉市场", "market", "浙江省", "杭州市", "西湖区", "转塘街道", "之江路花卉市场", 30.2300, 120.1150),
            new Place("B0007", "龙井村", "village", "浙江省", "杭州市", "西湖区", "西湖街道", "龙井路", 30.2250, 120.1220),
            new Place("B0008", "虎跑公园", "park", "浙江省", "杭州市", "西湖区", "西湖街道", "虎跑路39号", 30.2200, 120.1450),
            new Place("B0009", "灵隐寺", "scenic", "浙江省", "杭州市", "西湖区", "灵隐街道", "法云弄1号", 30.2410, 120.1010),
            new Place("B0010", "杭州花鸟城", "market", "浙江省", "杭州市", "西湖区", "北山街道", "曙光路花鸟城", 30.2610, 120.1330),
            new Place("B0011", "武林广场", "square", "浙江省", "杭州市", "拱墅区", "武林街道", "武林广场1号", 30.2720, 120.1630),
            new Place("B0012", "河坊街", "street", "浙江省", "杭州市", "上城区", "清波街道", "河坊街", 30.2430, 120.1700),
            new Place("B0013", "西溪湿地", "park", "浙江省", "杭州市", "西湖区", "蒋村街道", "天目山路518号", 30.2710, 120.0630),
            new Place("C310100", "上海市", "city", "上海市", "上海市", "黄浦区", "南京东路街道", "", 31.2304, 121.4737),
            new Place("B0101", "人民广场", "square", "上海市", "上海市", "黄浦区", "南京东路街道", "人民大道", 31.2317, 121.4726),
            new Place("B0102", "上海植物园", "park", "上海市", "上海市", "徐汇区", "龙华街道", "龙吴路1111号", 31.1478, 121.4420),
            new Place("C110100", "北京市", "city", "北京市", "北京市", "东城区", "东华门街道", "", 39.9042, 116.4074),
            new Place("B0201", "天安门", "scenic", "北京市", "北京市", "东城区", "东华门街道", "长安街", 39.9087, 116.3975),
            new Place("C440100", "广州市", "city", "广东省", "广州市", "越秀区", "", "", 23.1291, 113.2644),
            new Place("C440300", "深圳市", "city", "广东省", "深圳市", "福田区", "", "", 22.5431, 114.0579),
            new Place("C320100", "南京市", "city", "江苏省", "南京市", "玄武区", "", "", 32.0603, 118.7969),
            new Place("C320500", "苏州市", "city", "江苏省", "苏州市", "姑苏区", "", "", 31.299, 120.5853),
            new Place("C510100", "成都市", "city", "四川省", "成都市", "锦江区", "", "", 30.5728, 104.0668),
            new Place("C500100", "重庆市", "city", "重庆市", "重庆市", "渝中区", "", "", 29.563, 106.5516),
            new Place("C420100", "武汉市", "city", "湖北省", "武汉市", "江岸区", "", "", 30.5928, 114.3055),
            new Place("C610100", "西安市", "city", "陕西省", "西安市", "新城区", "", "", 34.3416, 108.9398),
            new Place("C120100", "天津市", "city", "天津市", "天津市", "和平区", "", "", 39.3434, 117.3616),
            new Place("C430100", "长沙市", "city", "湖南省", "长沙市", "芙蓉区", "", "", 28.2282, 112.9388),
            new Place("C410100", "郑州市", "city", "河南省", "郑州市", "金水区", "", "", 34.7466, 113.6254),
            new Place("C530100", "昆明市", "city", "云南省", "昆明市", "五华区", "", "", 25.0389, 102.7183),
            new Place("C350200", "厦门市", "city", "福建省", "厦门市", "思明区", "", "", 24.4798, 118.0894),
            new Place("C350100", "福州市", "city", "福建省", "福州市", "鼓楼区", "", "", 26.0745, 119.2965),
            new Place("C370200", "青岛市", "city", "山东省", "青岛市", "市南区", "", "", 36.0671, 120.3826),
            new Place("C370100", "济南市", "city", "山东省", "济南市", "历下区", "", "", 36.6512, 117.1201),
            new Place("C340100", "合肥市", "city", "安徽省", "合肥市", "庐阳区", "", "", 31.8206, 117.2272),
            new Place("C330200", "宁波市", "city", "浙江省", "宁波市", "海曙区", "", "", 29.8683, 121.544),
            new Place("C210100", "沈阳市", "city", "辽宁省", "沈阳市", "和平区", "", "", 41.8057, 123.4315),
            new Place("C230100", "哈尔滨市", "city", "黑龙江省", "哈尔滨市", "道里区", "", "", 45.8038, 126.5349),
            new Place("C150100", "呼和浩特市", "city", "内蒙古自治区", "呼和浩特市", "新城区", "中山东路街道", "", 40.8424, 111.7490),
            new Place("C220100", "长春市", "city", "吉林省", "长春市", "朝阳区", "重庆路街道", "", 43.8171, 125.3235),
            new Place("D220122", "农安县", "district", "吉林省", "长春市", "农安县", "农安镇", "", 44.4327, 125.1848)
    ));

    private Places() {
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : ALL) {
            double d = distance(lat, lng, p.latitude, p.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** Points of interest (not whole cities or districts) within radius metres, nearest first. */
    public static List<Place> around(double lat, double lng, double radius) {
        List<Place> result = new ArrayList<>();
        for (Place p : ALL) {
            if (!p.isArea() && distance(lat, lng, p.latitude, p.longitude) <= radius) result.add(p);
        }
        Collections.sort(result, (a, b) -> Double.compare(
                distance(lat, lng, a.latitude, a.longitude), distance(lat, lng, b.latitude, b.longitude)));
        return result;
    }

    /** A city name with or without its last "市", for comparing "杭州" with "杭州市". */
    public static String bare(String name) {
        if (name == null) return "";
        String n = name.trim();
        return n.endsWith("市") ? n.substring(0, n.length() - 1) : n;
    }

    /** Whether the place lies in the named city; an empty or numeric (city code) name matches every city. */
    public static boolean inCity(Place p, String city) {
        String c = bare(city);
        if (c.isEmpty() || c.matches("\\d+")) return true;
        return bare(p.city).equals(c) || bare(p.district).equals(c) || bare(p.province).equals(c);
    }

    /** Places whose name holds the text (or the text names their city), areas first. */
    public static List<Place> byName(String text, String city) {
        String q = bare(text);
        List<Place> areas = new ArrayList<>();
        List<Place> pois = new ArrayList<>();
        if (q.isEmpty()) return areas;
        for (Place p : ALL) {
            if (!inCity(p, city)) continue;
            boolean match = p.isArea() ? bare(p.name).equals(q) || q.startsWith(bare(p.name)) : p.name.contains(q) || q.contains(p.name);
            if (match) (p.isArea() ? areas : pois).add(p);
        }
        areas.addAll(pois);
        return areas;
    }

    /** Places whose name, address or district holds the keyword, in the city. */
    public static List<Place> search(String keyword, String city) {
        List<Place> result = new ArrayList<>();
        String q = keyword == null ? "" : keyword.trim();
        if (q.isEmpty()) return result;
        for (Place p : ALL) {
            if (inCity(p, city) && (p.name.contains(q) || p.address.contains(q) || p.district.contains(q) || bare(p.city).equals(bare(q)))) {
                result.add(p);
            }
        }
        return result;
    }
}
