/*
 * Provides a null fallback and a fluent toString builder. ToStringHelper keeps its entries in a
 * singly linked list behind an empty head node and appends at tail in call order. toString walks
 * the list once and prints className{a=1, b} with ", " between entries. Entries added from
 * primitives are UnconditionalValue nodes and always print, while object entries can be dropped by
 * omitNullValues, or by omitEmptyValues when isEmpty holds. Both flags are read only inside
 * toString, so omitNulls may be called before or after the entries it affects.
 */
package describe;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import annotations.NonnullDefault;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.annotation.CheckForNull;

/**
 * Static helpers for falling back between nullable values and for building
 * consistent {@code toString()} output through the fluent ToStringHelper.
 */
@NonnullDefault
@GwtCompatible
public final class Describe {

    // ---- Describe factories --------------------------------------------------

    /**
     * Locate the first non-null among two nullable values.
     *
     * @throws NullPointerException if both are null
     */
    public static <T> T firstNonNull(@CheckForNull T first, T second) {
        // Returns first without looking at second, so firstNonNull(null, "x") gives "x" and
        // firstNonNull("a", null) gives "a".
        if (first != null) {
            return first;
        }
        if (second != null) {
            return second;
        }
        throw new NullPointerException("Both parameters are null");
    }

    /** ToStringHelper using the class's simple name. */
    public static ToStringHelper describeClass(Class<?> clazz) {
        // Uses the simple name, so java.util.ArrayList yields ArrayList{...}.
        return new ToStringHelper(clazz.getSimpleName());
    }

    /** ToStringHelper using the object's simple class name. NPE if null. */
    public static ToStringHelper describeObject(Object object) {
        // Uses the runtime class, so an instance of a subclass is named after the subclass, not
        // after the declared type.
        return new ToStringHelper(object.getClass().getSimpleName());
    }

    /** ToStringHelper using the given name. */
    public static ToStringHelper describeString(String string) {
        return new ToStringHelper(string);
    }

    // ---- Describe nested ---------------------------------------------------

    /**
     * Fluent helper producing toString output like
     * {@code ClassName{name=value, other=42}}; can omit null values and
     * supports unnamed entries.
     */
    public static final class ToStringHelper {

        public final String className;
        /**
         * Sentinel that is never printed; entries start at head.next.
         */
        public final ValueNode head = new ValueNode();
        /**
         * Always the last node, so appending never walks the list.
         */
        public ValueNode tail = head;

        public boolean omitNullValues = false;
        /**
         * When true, toString also drops object entries for which isEmpty holds, such as "" or an
         * empty list.
         */
        public boolean omitEmptyValues = false;

        public ToStringHelper(String className) {
            this.className = Checks.notNull(className);
        }

        /** Whether the value is an empty char sequence, collection, map, absent option or array. */
        public static boolean isEmpty(Object value) {
            // value must be non-null, since the array check calls getClass; toString calls this
            // only for non-null values. "" and new int[0] count as empty, while 0 and " " do not.
            if (value instanceof CharSequence) {
                return ((CharSequence) value).length() == 0;
            }
            if (value instanceof Collection) {
                return ((Collection<?>) value).isEmpty();
            }
            if (value instanceof Map) {
                return ((Map<?, ?>) value).isEmpty();
            }
            if (value instanceof Option) {
                return !((Option) value).isPresent();
            }
            if (value.getClass().isArray()) {
                return Array.getLength(value) == 0;
            }
            return false;
        }

        @CanIgnoreReturnValue
        public ToStringHelper omitNulls() {
            omitNullValues = true;
            return this;
        }

        @CanIgnoreReturnValue
        public ToStringHelper addObject(String name, @CheckForNull Object value) {
            // Stored in a regular node, so the entry is subject to both omit flags.
            return addNamedObject(name, value);
        }

        @CanIgnoreReturnValue
        public ToStringHelper addBoolean(String name, boolean value) {
            // Primitive values go through addNamedValue, whose node is an UnconditionalValue, so
            // the omit flags never drop them.
            return addNamedValue(name, String.valueOf(value));
        }

        @CanIgnoreReturnValue
        public ToStringHelper addChar(String name, char value) {
            return addNamedValue(name, String.valueOf(value));
        }

        @CanIgnoreReturnValue
        public ToStringHelper addDouble(String name, double value) {
            return addNamedValue(name, String.valueOf(value));
        }

        @CanIgnoreReturnValue
        public ToStringHelper addFloat(String name, float value) {
            return addNamedValue(name, String.valueOf(value));
        }

        @CanIgnoreReturnValue
        public ToStringHelper addInt(String name, int value) {
            return addNamedValue(name, String.valueOf(value));
        }

        @CanIgnoreReturnValue
        public ToStringHelper addLong(String name, long value) {
            return addNamedValue(name, String.valueOf(value));
        }

        @CanIgnoreReturnValue
        public ToStringHelper addUnnamedObject(@CheckForNull Object value) {
            // Unnamed regular node: printed without a name= prefix and still subject to omission.
            return appendValue(value);
        }

        @CanIgnoreReturnValue
        public ToStringHelper addUnnamedBoolean(boolean value) {
            // Stored as an UnconditionalValue without a name: always printed, with no "name="
            // prefix.
            return appendUnnamedValue(String.valueOf(value));
        }

        @CanIgnoreReturnValue
        public ToStringHelper addUnnamedChar(char value) {
            return appendUnnamedValue(String.valueOf(value));
        }

        @CanIgnoreReturnValue
        public ToStringHelper addUnnamedDouble(double value) {
            return appendUnnamedValue(String.valueOf(value));
        }

        @CanIgnoreReturnValue
        public ToStringHelper addUnnamedFloat(float value) {
            return appendUnnamedValue(String.valueOf(value));
        }

        @CanIgnoreReturnValue
        public ToStringHelper addUnnamedInt(int value) {
            return appendUnnamedValue(String.valueOf(value));
        }

        @CanIgnoreReturnValue
        public ToStringHelper addUnnamedLong(long value) {
            return appendUnnamedValue(String.valueOf(value));
        }

        public final ValueNode newHolder() {
            ValueNode valueNode = new ValueNode();
            // The chained assignment links the new node after the current tail and then moves tail
            // to it, which keeps insertion order.
            tail = tail.next = valueNode;
            return valueNode;
        }

        public final ToStringHelper addNamedValue(String name, Object value) {
            // An UnconditionalValue node here keeps this entry out of null and empty omission even
            // though it has a name.
            ValueNode valueNode = newUnconditionalHolder();
            valueNode.value = value;
            valueNode.name = Checks.notNull(name);
            return this;
        }

        public final ToStringHelper addNamedObject(String name, @CheckForNull Object value) {
            ValueNode valueNode = newHolder();
            valueNode.value = value;
            valueNode.name = Checks.notNull(name);
            return this;
        }

        public final UnconditionalValue newUnconditionalHolder() {
            UnconditionalValue valueNode = new UnconditionalValue();
            tail = tail.next = valueNode;
            return valueNode;
        }

        public final ToStringHelper appendUnnamedValue(Object value) {
            newUnconditionalHolder().value = value;
            return this;
        }

        public final ToStringHelper appendValue(@CheckForNull Object value) {
            newHolder().value = value;
            return this;
        }

        @Override
        public String toString() {
            // The flags are copied once so that every entry in this pass is judged by the same
            // settings.
            boolean omitNullValuesSnapshot = omitNullValues;
            boolean omitEmptyValuesSnapshot = omitEmptyValues;
            StringBuilder builder = new StringBuilder(32);
            builder.append(className).append('{');
            String separator = "";
            for (ValueNode entry = head.next; entry != null; entry = entry.next) {
                Object value = entry.value;
                // UnconditionalValue entries are always printed; others may be skipped when null or
                // empty
                if (entry instanceof UnconditionalValue
                        || (value == null ? !omitNullValuesSnapshot
                                : !omitEmptyValuesSnapshot || !isEmpty(value))) {
                    builder.append(separator);
                    String name = entry.name;
                    if (name != null) {
                        builder.append(name).append('=');
                    }
                    // An array would otherwise print as an identity string. Wrapping it in a
                    // one-element Object[] lets deepToString render nested and primitive arrays,
                    // and the outer brackets are cut off, so int[]{1, 2} becomes [[1, 2]] and then
                    // [1, 2].
                    if (value != null && value.getClass().isArray()) {
                        Object[] objectArray = { value };
                        String arrayString = Arrays.deepToString(objectArray);
                        builder.append(arrayString, 1, arrayString.length() - 1);
                    } else {
                        // append writes "null" for a null value, so
                        // describeString("P").addObject("a", null).addInt("n", 5) prints P{a=null,
                        // n=5}, or P{n=5} after omitNulls().
                        builder.append(value);
                    }
                    // Set only after the first printed entry, so skipped entries leave no stray
                    // comma.
                    separator = ", ";
                }
            }
            return builder.append('}').toString();
        }

        public static class ValueNode {
            /**
             * Null for unnamed entries, which then print without a name= prefix.
             */
            @CheckForNull
            public String name;
            @CheckForNull
            public Object value;
            /**
             * Null on the last node, which ends the walk in toString.
             */
            @CheckForNull
            public ValueNode next;
        }

        /**
         * Marker subclass with no state of its own; toString prints any node of this type
         * regardless of the omit flags.
         */
        public static final class UnconditionalValue extends ValueNode {
            public UnconditionalValue() {
                super();
            }
        }
    }
}
