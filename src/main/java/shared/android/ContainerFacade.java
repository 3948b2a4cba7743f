package shared.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.tagmanager.Container;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Reads a Tag Manager container through plain interfaces: each method answers
 * the container's value under the method's own name.
 */
public class ContainerFacade {
	private static Container container;

	@SuppressWarnings("unchecked")
	public static <T> T get(final Container gtm, Class<T> type) {
		// translate reads this field, so it works only after a get call, and the latest get wins.
		container = gtm;
		return (T) Proxy.newProxyInstance(type.getClassLoader(),
				new Class<?>[] { type }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method,
							Object[] args) {
						// The method name is the key as written, so sku_register() reads key
						// "sku_register".
						String key = method.getName();
						Class<?> r = method.getReturnType();
						if (r == boolean.class)
							return gtm.getBoolean(key);
						if (r == long.class)
							return gtm.getLong(key);
						if (r == String.class)
							return gtm.getString(key);
						// Any other return type, int included, throws when the method is called,
						// not when get runs.
						throw new UnsupportedOperationException(key);
					}
				});
	}

	/**
	 * Replaces the text of each TextView under the view whose text is a key
	 * with a value in the container.
	 */
	public static void translate(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				translate(group.getChildAt(i));
		} else if (view instanceof TextView) {
			TextView text = (TextView) view;
			String value = container.getString(text.getText().toString());
			// An empty value leaves the view's text unchanged.
			if (value.length() > 0)
				text.setText(value);
		}
	}
}
