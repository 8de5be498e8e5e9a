// Part of the stand-in for the app's server: the shake draw.
package stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShakeRoutes implements Routes {
    /** Draws made, by shake and user (or device). */
    private final Map<String, Integer> draws = new HashMap<>();
    /** Coupons given, by shake and coupon title. */
    private final Map<String, Integer> given = new HashMap<>();

    @Override
    public void register(StubServer server) {
        server.handle("/shake/Shake", r -> {
            String shake = r.get("ShakeID");
            Matcher m = Pattern.compile("<Shake><ID>" + Pattern.quote(shake) + "</ID><Limit>(\\d+)</Limit>(.*?)</Shake>",
                    Pattern.DOTALL).matcher(StubServer.data("shake/shakes.xml"));
            if (shake.isEmpty() || !m.find()) {
                return StubServer.xml(false, "No such shake: " + shake, "");
            }
            String key = shake + "/" + (r.user != null ? r.user : r.get("DevID"));
            int n = draws.getOrDefault(key, 0);
            if (n >= Integer.parseInt(m.group(1))) {
                return StubServer.xml(false, "No draws left for today", "");
            }
            draws.put(key, n + 1);
            List<String> pool = new ArrayList<>();
            Matcher items = Pattern.compile("<Item>.*?</Item>", Pattern.DOTALL).matcher(m.group(2));
            while (items.find()) {
                pool.add(items.group());
            }
            String item = pool.get(n % pool.size());
            Matcher days = Pattern.compile("<ValidDays>(\\d+)</ValidDays>").matcher(item);
            if (days.find()) {
                Calendar until = Calendar.getInstance();
                until.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days.group(1)));
                item = days.replaceFirst("<Validity>" + new SimpleDateFormat("yyyy-MM-dd").format(until.getTime())
                        + "</Validity>");
            }
            Matcher stock = Pattern.compile("<Title>(.*?)</Title>(.*?)<Stock>(\\d+)</Stock>").matcher(item);
            if (stock.find()) {
                String coupon = shake + "/" + stock.group(1);
                int left = Integer.parseInt(stock.group(3)) - given.getOrDefault(coupon, 0);
                if (left > 0) {
                    given.merge(coupon, 1, Integer::sum);
                }
                item = item.replace("<Stock>" + stock.group(3) + "</Stock>", "<Available>" + (left > 0 ? 1 : 0)
                        + "</Available><Remark>" + (left > 0 ? (left - 1) + " left after yours" : "All given out")
                        + "</Remark>");
            }
            return StubServer.xml(true, "", "<Items>" + item + "</Items>");
        });
    }
}
