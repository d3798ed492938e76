// Part of the stand-in backend (see StubServer): the home screen's banners.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Home {
    static void install(final StubServer s) {
        s.on("YearsQuestion/mainBanner", req -> {
            JSONArray list = new JSONArray();
            for (Object o : s.data.getJSONArray("banners")) {
                JSONObject b = (JSONObject) ((JSONObject) o).clone();
                b.put("pic", StubServer.pic(b.getString("pic")));
                list.add(b);
            }
            return StubServer.ok(list);
        });
    }
}
