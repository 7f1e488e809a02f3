package dev.solbevik.commons.util;

import dev.solbevik.commons.type.Enumerable;

/**
 * The type `Enumerable` util.
 */
public final class EnumerableUtils {

    /**
     * 构造私有化.
     */
    private EnumerableUtils() {
    }

    /**
     * {@code Integer} 类型 code 转 enum.
     *
     * @param <T>              the type parameter
     * @param code             the code
     * @param destinationClass the destination class
     * @return the enum
     */
    public static <T extends Enumerable> T parse(Integer code, Class<T> destinationClass) {
        return (T) convert(code, Integer.class, destinationClass);
    }

    /**
     * 在 {@code Integer} code 与 {@code Enumerable} 常量之间转换源字段值, 无匹配时返回 null.
     *
     * @param sourceFieldValue the source field value
     * @param sourceClass      the source class
     * @param destinationClass the destination class
     * @return the object
     */
    public static Object convert(Object sourceFieldValue, Class<?> sourceClass, Class<?> destinationClass) {
        if (Enumerable.class.isAssignableFrom(destinationClass) && Integer.class.equals(sourceClass)) {
            // destinationClass must be an enum type, because getEnumConstants returns null for
            // other classes and the loop would then throw.
            for (Object e : destinationClass.getEnumConstants()) {
                // A null code is never matched, and the first constant carrying the code wins.
                if (((Enumerable) e).getCode().equals(sourceFieldValue)) {
                    return e;
                }
            }
        } else if (Enumerable.class.isAssignableFrom(sourceClass) && Integer.class.equals(destinationClass)) {
            // A null sourceFieldValue throws here.
            return ((Enumerable) sourceFieldValue).getCode();
        }
        // Also reached when neither side is Integer.
        return null;
    }

}
