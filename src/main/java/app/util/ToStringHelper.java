package app.util;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Renders as SimpleName{a=1, b=x}, listing fields in the order they were added.
 */
public final class ToStringHelper {
    public final Object instance;
    public final List fields;

    public ToStringHelper(Object obj) {
        Objects.requireNonNull(obj, "null reference");
        this.instance = obj;
        this.fields = new ArrayList();
    }

    @CanIgnoreReturnValue
    public ToStringHelper add(String str, Object obj) {
        // A null value prints as "null" through string concatenation. Duplicate names are kept,
        // not replaced.
        this.fields.add(str + "=" + obj);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(100);
        sb.append(this.instance.getClass().getSimpleName());
        sb.append('{');
        int size = this.fields.size();
        for (int i = 0; i < size; i++) {
            sb.append((String) this.fields.get(i));
            if (i < size - 1) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
