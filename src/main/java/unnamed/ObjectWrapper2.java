/*
 * Carries a value across an ObjectWrapper binder interface. wrap puts the value in an
 * ObjectWrapper2 stub, and unwrap returns it directly from such a local stub. For any other
 * wrapper, unwrap reads the only non-synthetic field declared by the binder's class through
 * reflection.
 */
package unnamed;

import android.os.IBinder;

import java.lang.reflect.Field;

public final class ObjectWrapper2<T> extends ObjectWrapper.Stub {

	public final T value;

	public ObjectWrapper2(T value) {
		this.value = value;
	}

	public static <T> T unwrap(ObjectWrapper wrapper) {
		if (wrapper instanceof ObjectWrapper2) {
			return ((ObjectWrapper2<T>) wrapper).value;
		}

		IBinder binder = wrapper.asBinder();

		T value = null;
		Field[] fields = binder.getClass().getDeclaredFields();

		int i = 0;
		Field field = null;
		for (Field f : fields) {
			if (!f.isSynthetic()) {
				field = f;
				i++;
			}
		}
		// Exactly one non-synthetic field is required, and it must not already be accessible, else
		// IllegalArgumentException is thrown; the count message reports fields.length, which also
		// includes synthetic fields.
		if (i == 1) {
			if (!field.isAccessible()) {
				field.setAccessible(true);
				try {
					value = (T) field.get(binder);
				} catch (NullPointerException e) {
					throw new IllegalArgumentException(
							"Binder object is null.", e);
				} catch (IllegalAccessException e) {
					throw new IllegalArgumentException(
							"Could not access the field in remoteBinder.", e);
				}

				return value;
			} else {
				throw new IllegalArgumentException(
						"IObjectWrapper declared field not private!");
			}
		} else {
			i = fields.length;
			StringBuilder sb = new StringBuilder(64);
			sb.append("Unexpected number of IObjectWrapper declared fields: ");
			sb.append(i);
			throw new IllegalArgumentException(sb.toString());
		}
	}

	public static <T> ObjectWrapper wrap(T value) {
		return new ObjectWrapper2<T>(value);
	}

}
