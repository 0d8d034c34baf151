/*
 * Builds a one-line description of an object: each add call stores a "name=value" string in call
 * order, and toString joins them after the object's simple class name, as in Point{x=1, y=2}.
 * Values become text at add time, and a null value prints as null.
 */
package app.util;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ToStringHelper {
    public final Object instance;
    public final List<String> fields;

    public ToStringHelper(Object instance) {
        Objects.requireNonNull(instance, "null reference");
        this.instance = instance;
        this.fields = new ArrayList<>();
    }

    @CanIgnoreReturnValue
    public ToStringHelper add(String name, Object value) {
        this.fields.add(name + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(100);
        sb.append(this.instance.getClass().getSimpleName());
        sb.append('{');
        int size = this.fields.size();
        for (int i = 0; i < size; i++) {
            sb.append(this.fields.get(i));
            // The separator goes only between entries, so one field gives Point{x=1} and no fields
            // give Point{}.
            if (i < size - 1) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
