package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend (HttpConfig.DOMAIN), which can't be had. It answers each endpoint
 * ApiService calls with the file of the same path under stubs/backend/data ("/mall/home" is
 * mall_home.json), serves the upgrade APK's bytes at /download/app.apk, gives a new token for
 * each login with a phone number and a code, and answers 401 when a logged-in endpoint comes
 * without a token it gave.
 */
public final class BackendStandIn extends Dispatcher {

    private final File data;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private BackendStandIn(File data) {
        this.data = data;
    }

    public static MockWebServer start(File data) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new BackendStandIn(data));
        server.start();
        return server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.equals("/user/login")) {
            String form = request.getBody().readUtf8();
            if (!form.matches("phone=\\d+&code=\\d+")) {
                return new MockResponse().setResponseCode(400).setBody("{\"errMsg\":\"手机号或验证码有误\"}");
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return new MockResponse().setBody("{\"hddtk\":\"" + token + "\"}");
        }
        String cookie = String.valueOf(request.getHeader("Cookie"));
        boolean loggedIn = cookie.startsWith("hddtk=") && tokens.contains(cookie.substring(6));
        if (path.matches("/(user|loan|voucher)/.*|/notifications") && !loggedIn) {
            return new MockResponse().setResponseCode(401).setBody("{\"errMsg\":\"请先登录\"}");
        }
        File file = new File(data, path.substring(1).replace('/', '_') + (path.endsWith(".apk") ? "" : ".json"));
        if (!file.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        try (FileInputStream in = new FileInputStream(file)) {
            return new MockResponse().setBody(new Buffer().readFrom(in));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }
}
