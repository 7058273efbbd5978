package loan.kmmob.com.loan2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import loan.kmmob.com.loan2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsHomeTabLoggedOutAndItsButtonOpensLogin() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("loan.kmmob.com.loan2");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Button start = main.findViewById(R.id.bt_start);
        assertEquals("点击开户", start.getText().toString());
        assertEquals("暂无额度", ((TextView) main.findViewById(R.id.tv_ed)).getText().toString());

        start.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
