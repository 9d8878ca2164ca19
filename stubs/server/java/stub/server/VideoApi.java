// Part of the HTTP API stand-in: short videos. A user uploads a video and its cover as chat files (the POST body to
// video/upload ?user_uid=&file_name=; anyone may fetch them from video/file ?file_name=), then publishes them with a
// title and, when known, the place. video/publishList pages the videos newest first (type 1; only toUserId's when
// given) or (type 2) those published within 20 km of the viewer's longitude/latitude, nearest first.
// Only the author may delete a video.
package stub.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class VideoApi {
    static void register(HttpApiServer s) {
        s.route("video/upload", r -> ChatApi.upload(s, r, "video"));
        s.route("video/file", r -> {
            Store.ChatFile f = s.store().downloadChatFile(ChatApi.fileName(r), "video", false);
            if (f == null) throw new HttpApiServer.ApiError(404, "no such file");
            return f.data;
        });
        s.route("video/publish", r -> {
            Store.Video v = new Store.Video();
            v.userId = FindApi.self(r, "userId").uid;
            v.title = r.param("title") == null ? "" : r.param("title");
            v.videoUrl = ownFile(s, r, "videoName");
            v.videoCoverUrl = r.param("coverName") == null ? "" : ownFile(s, r, "coverName");
            v.longitude = number(r.param("longitude"));
            v.latitude = number(r.param("latitude"));
            v.createTime = FindApi.formatTime(LocalDateTime.now());
            return s.store().addVideo(v).id;
        });
        s.route("video/publishList", r -> {
            FindApi.self(r, "uid");
            int page = Integer.parseInt(r.param("pageNum")), size = Integer.parseInt(r.param("pageSize"));
            String to = r.param("toUserId");
            List<Store.Video> all = s.store().videos();
            if ("2".equals(r.param("type"))) {
                Double lng = number(r.param("longitude")), lat = number(r.param("latitude"));
                all.removeIf(v -> lng == null || lat == null || v.longitude == null || km(v, lng, lat) > 20);
                all.sort(Comparator.comparingDouble(v -> km(v, lng, lat)));
            } else if (to != null && !to.isEmpty()) all.removeIf(v -> !v.userId.equals(to));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Video v : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)))
                list.add(FindApi.map("id", v.id, "userId", v.userId, "nickname", FindApi.nickname(s.store(), v.userId), "title", v.title,
                        "videoUrl", v.videoUrl, "videoCoverUrl", v.videoCoverUrl, "createTime", v.createTime));
            return FindApi.map("list", list, "pageNum", page, "total", all.size());
        });
        s.route("video/delVideo", r -> {
            s.store().deleteVideo(FindApi.self(r, "uid").uid, Integer.parseInt(r.param("videoId")));
            return null;
        });
    }

    /** The address of the file named by the parameter, which the caller must have uploaded. */
    private static String ownFile(HttpApiServer s, HttpApiServer.Req r, String param) {
        String name = r.param(param);
        Store.ChatFile f = name == null ? null : s.store().downloadChatFile(name, "video", false);
        if (f == null || !f.owner.equals(r.user().uid)) throw new HttpApiServer.ApiError(400, "请先上传视频文件");
        return "http://127.0.0.1:" + s.port() + "/video/file?file_name=" + URLEncoder.encode(name, StandardCharsets.UTF_8);
    }

    private static Double number(String s) {
        return s == null || s.isEmpty() ? null : Double.valueOf(s);
    }

    /** Great-circle distance in km from the video's place to lng/lat. */
    private static double km(Store.Video v, double lng, double lat) {
        double a = Math.pow(Math.sin(Math.toRadians(v.latitude - lat) / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(v.latitude)) * Math.pow(Math.sin(Math.toRadians(v.longitude - lng) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
