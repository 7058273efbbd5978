/*
 * Before each test, starts a MockWebServer whose dispatcher records every request and answers from
 * replies, points Config.HOST at it, and resets the singletons' user, settings and finished steps
 * through reflection so no state carries over. Tests register bodies with reply, then drive the
 * app and use waitFor, which pumps the paused main looper, because replies arrive on other
 * threads.
 */
package loan.kmmob.com.loan2.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.kmmob.altsdk.net.BackRest;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import loan.kmmob.com.loan2.dao.ConfigDao;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.until.Config;

import okhttp3.Call;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Points the app at a test server that answers each path as the test says (a path it was not
 * told of drops the connection), and starts each test logged out with no settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    final MockWebServer server = new MockWebServer();
    /**
     * Concurrent collections, since the dispatcher runs on server threads while the test thread
     * reads and writes them.
     */
    final Map<String, String> replies = new ConcurrentHashMap<>();
    /** The paths asked for, in order, with their form bodies. */
    final List<String> asked = new CopyOnWriteArrayList<>();

    /**
     * Ignores every reply, for calls made straight through a DAO.
     */
    static final BackRest.DoInView NO_VIEW = new BackRest.DoInView() {
        public void netDone(String mark, int code, Object arg) {
        }

        public void netFail(Call call) {
        }
    };

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Drops the leading slash, e.g. /login becomes login, the key reply uses.
                String path = request.getPath().substring(1);
                // Recorded before a reply is chosen, so unanswered paths appear too.
                asked.add(path + "?" + request.getBody().readUtf8());
                String body = replies.get(path);
                // With no body registered the connection drops at once, so the client sees a
                // network failure.
                return body == null ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                        : new MockResponse().setBody(body);
            }
        });
        server.start();
        // url("/") ends in a slash, which HOST needs because paths are appended to it.
        Config.HOST = server.url("/").toString();
        // Reflection because the DAOs offer no reset; these names must match their private fields.
        clear(UserDao.getInstance(), "userData");
        clear(ConfigDao.getInstance(), "config");
        forgetSteps();
    }

    /** Forgets the verification steps that this app has seen done. */
    static void forgetSteps() throws Exception {
        ((java.util.Set<?>) field(YzDao.getInstance(), "done").get(YzDao.getInstance())).clear();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Wraps data in the envelope the client reads, e.g. reply("getyz", 0, "{}") serves
     * {"code":0,"data":{}}; data must already be JSON text.
     */
    void reply(String path, int code, String data) {
        replies.put(path, "{\"code\":" + code + ",\"data\":" + data + "}");
    }

    /** Logs in through UserDao as a user with this result code and credit. */
    void login(int result, double credit) {
        reply("login", 0, "{\"tel\":\"13800138000\",\"result\":" + result + ",\"credit_money\":" + credit + "}");
        UserDao.getInstance().login(NO_VIEW, "13800138000", "123456");
        // The reply arrives on another thread, so this waits until the stored user carries this
        // result.
        waitFor(() -> UserDao.getInstance().isLogin() && UserDao.getInstance().getUserData().getResult() == result);
        // Drops the login request so tests see only their own.
        asked.clear();
    }

    /** Clicks and lets the click's debounce end. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for 5 s at most. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            // Fails the test after 5 s instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Moves the paused clock 10 ms so delayed posts become due, then sleeps so network
            // threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Field field(Object owner, String name) throws Exception {
        // getDeclaredField only searches the object's own class, so the field must be declared
        // there, not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void clear(Object owner, String name) throws Exception {
        field(owner, name).set(owner, null);
    }
}
