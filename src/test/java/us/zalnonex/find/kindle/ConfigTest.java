/*
 * Checks that each Config setting answers the container value stored under its method's name. It
 * also checks that ContainerFacade.translate replaces only texts whose container value is not
 * empty. The container answers false, 0 or "" for a key it lacks.
 */
package us.zalnonex.find.kindle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shared.android.ContainerFacade;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest extends AppTest {
	@Test
	public void eachSettingIsTheContainerValueOfItsName() {
		assertFalse(Config.start.UPDATE());
		assertTrue(Config.setting.DELETE_ENABLE());
		assertEquals(15, Config.setting.ZOOM());
		assertEquals("register", Config.setting.sku_register());
		assertEquals("http://localhost:5000", Config.cloud.FIREBASE_URL());
		assertEquals("Find My Device", Config.strings.title());
		// QR depends on the store: false for OTHERS and true for GOOGLE. The store is static, so
		// it is put back at the end.
		assertFalse(Config.QR());
		Config.APP_STORE = Config.Store.GOOGLE;
		assertTrue(Config.QR());
		Config.APP_STORE = Config.Store.OTHERS;
	}

	@Test
	public void translateReplacesTextsThatAreKeys() {
		LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
		TextView title = new TextView(root.getContext());
		title.setText("title");
		Button sound = new Button(root.getContext());
		sound.setText("Sound");
		root.addView(title);
		root.addView(sound);
		ContainerFacade.translate(root);
		assertEquals("Find My Device", title.getText().toString());
		// translate keeps the text when the container's value for it is empty, which is also what
		// a missing key answers.
		assertEquals("Sound", sound.getText().toString());
	}
}
