package dev.solbevik.commons.func;

import java.math.BigDecimal;

/**
 * 到大小数函数接口
 *
 * @param <T> T
 */
@FunctionalInterface
public interface ToBigDecimalFunction<T> {

    /**
     * 将目标对象中的值转为大小数型并返回。
     *
     * @param value value
     * @return big decimal
     */
    BigDecimal applyAsBigDecimal(T value);

}
