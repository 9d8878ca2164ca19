// Part of the HTTP API stand-in: the chat screens' file endpoints. Images and voice messages are uploaded
// (the file is the POST body) and downloaded by file name; the files are kept in the Store's memory.
// Rows of gift messages read the seeded gift catalogue, a system-notice row opens the notice's details,
// and a user may collect a message (kept per user, once per fingerprint).
// Big files (file messages) and short videos are uploaded as the POST body to api/file/bigFileUploader or
// api/file/shortVideoUploader ?user_uid=&receiver_uid= (owner = caller, kept by the body's MD5, returned as data) and
// downloaded from api/file/bigFileDownloader or shortVideoDownloader ?file_md5= only by their uploader or the receiver
// named at upload or of a file message forwarding it (a user, or the members of a group). Short-video thumbnails are chat files by name; an image's
// thumbnail "th_<name>" is the image itself.
package stub.server;

final class ChatApi {
    static void register(HttpApiServer s) {
        s.route("gift/getGifts", r -> {
            r.user();
            return s.store().gifts();
        });
        s.route("systemNotice/queryInfo", r -> {
            r.user();
            Store.SystemNotice n = s.store().findSystemNotice(r.param("id"));
            if (n == null) throw new HttpApiServer.ApiError(404, "通知不存在");
            return n;
        });
        s.route("collect/addCollect", r -> {
            if (!r.user().uid.equals(r.param("uid"))) throw new HttpApiServer.ApiError(403, "只能收藏到自己名下");
            Store.Collect c = new Store.Collect();
            c.senderId = r.param("senderId");
            c.senderName = r.param("senderName");
            c.fingerPrint = r.param("fingerPrint");
            c.msgType = r.param("msgType");
            c.content = r.param("content");
            c.remark = r.param("remark");
            if (c.fingerPrint == null || c.content == null || c.content.isEmpty()) throw new HttpApiServer.ApiError(400, "收藏内容不能为空");
            if (!s.store().addCollect(r.user().uid, c)) throw new HttpApiServer.ApiError(400, "已经收藏过了");
            return c.fingerPrint;
        });
        HttpApiServer.Route bigFileUploader = r -> {
            User u = r.user();
            if (!u.uid.equals(r.param("user_uid"))) throw new HttpApiServer.ApiError(403, "只能上传自己的文件");
            if (r.raw.length == 0) throw new HttpApiServer.ApiError(400, "文件是空的");
            String receiver = r.param("receiver_uid");
            if (receiver == null || (s.store().findByUid(receiver) == null && !s.store().isGroupMember(receiver, u.uid)))
                throw new HttpApiServer.ApiError(400, "没有这个接收者");
            return s.store().putBigFile(u.uid, receiver, r.raw);
        };
        HttpApiServer.Route bigFileDownloader = r -> {
            Store.BigFile f = s.store().bigFile(r.param("file_md5"));
            if (f == null) throw new HttpApiServer.ApiError(404, "no such file");
            if (!s.store().mayDownload(f, r.user().uid))
                throw new HttpApiServer.ApiError(403, "无权下载该文件");
            return f.data;
        };
        s.route("api/file/bigFileUploader", bigFileUploader);
        s.route("api/file/bigFileDownloader", bigFileDownloader);
        s.route("api/file/shortVideoUploader", bigFileUploader);
        s.route("api/file/shortVideoDownloader", bigFileDownloader);
        s.route("api/file/shortVideoThumbUploader", r -> upload(s, r, "thumb"));
        s.route("api/file/shortVideoThumbDownloader", r -> {
            Store.ChatFile f = s.store().downloadChatFile(fileName(r), "thumb", false);
            if (f == null) throw new HttpApiServer.ApiError(404, "no such file");
            return f.data;
        });
        s.route("MsgImageUploader", r -> upload(s, r, "image"));
        s.route("MsgVoiceUploader", r -> upload(s, r, "voice"));
        s.route("api/file/binaryDownloader", r -> {
            String action = r.param("action");
            String kind = "image_d".equals(action) ? "image" : "voice_d".equals(action) ? "voice" : null;
            if (kind == null) throw new HttpApiServer.ApiError(400, "unknown action " + action);
            String name = fileName(r);
            Store.ChatFile f = s.store().downloadChatFile(name, kind, "1".equals(r.param("need_dump")));
            if (f == null && name.startsWith("th_") && kind.equals("image")) f = s.store().downloadChatFile(name.substring(3), kind, false);
            if (f == null) throw new HttpApiServer.ApiError(404, "no such file");
            return f.data;
        });
    }

    static Object upload(HttpApiServer s, HttpApiServer.Req r, String kind) {
        User u = r.user();
        if (!u.uid.equals(r.param("user_uid"))) throw new HttpApiServer.ApiError(403, "只能上传自己的文件");
        if (r.raw.length == 0) throw new HttpApiServer.ApiError(400, "文件是空的");
        String name = fileName(r);
        if (!s.store().putChatFile(name, kind, u.uid, r.raw, "1".equals(r.param("need_dump"))))
            throw new HttpApiServer.ApiError(403, "文件名已被占用");
        return name;
    }

    /** The file_name parameter: a plain name (no path). */
    static String fileName(HttpApiServer.Req r) {
        String name = r.param("file_name");
        if (name == null || name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains(".."))
            throw new HttpApiServer.ApiError(400, "bad file_name");
        return name;
    }
}
