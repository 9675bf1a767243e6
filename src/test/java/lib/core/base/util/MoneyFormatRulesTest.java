/*
 * Pins the exact text that several money and number helpers produce. Many inputs are computed
 * doubles, such as 10 * 0.005, 1.5 + 2.25 or 100 / 3.0, so each helper's rounding of inexact
 * values is fixed along with its format.
 */
package lib.core.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import app.base.common.util.AmountFormatter;
import app.base.common.util.NumberUtils;
import app.image.PhoneUtils;
import lib.wrapper.base.util.MoneyUtils;
import lib.wrapper.core.util.AmountUtils;

/**
 * The money and number text rules the wallet, transfer and red-envelope screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyFormatRulesTest {

    @Test
    public void changeHasTwoDecimalsAndThroughFour() {
        assertEquals("10.00", MoneyFormatter.formatChange(10));
        assertEquals("0.0001", MoneyFormatter.formatThrough(0.0001));
        assertEquals("0.0500", MoneyFormatter.formatMoneyPlain(10 * 0.005));
        // The expected 0.01 shows that half a cent goes up, not down, when this formatter keeps
        // two decimals.
        assertEquals("0.01", AmountFormatter.formatRawMoney(0.005));
        assertEquals("2.5000", AmountFormatter.formatTongzhengMoney(2.5));
    }

    @Test
    public void balanceTextIsGroupedAndFillTextStripsCommas() {
        assertEquals("12,345.60", MoneyFormatter.format(12345.6));
        // formatGrouped inserts the commas and the test removes them itself. The rule checked is
        // that the digits and both decimals survive that strip.
        assertEquals("12345.60", AmountUtils.formatGrouped(12345.6).replace(",", ""));
        assertEquals("3.7500", MoneyUtils.formatAmount(1.5 + 2.25, 4));
        assertEquals("+5.00", "+" + MoneyUtils.formatAmount(5));
        assertEquals("125.5", AmountFormatter.format(100 + 25.5));
    }

    @Test
    public void withdrawalPayoutIsCutNotRounded() {
        // 100 / 3.0 is 33.333…, and cutting at two decimals gives 33.33. The delta is 0, so the
        // match must be exact: 0.29, which a double cannot hold exactly, must stay 0.29 and not
        // drop to 0.28.
        assertEquals(33.33, AmountUtils.roundDown(100 / 3.0, 2), 0);
        assertEquals(0.29, AmountUtils.roundDown(0.29, 2), 0);
        assertEquals("33.33", AmountUtils.formatFixed(AmountUtils.roundDown(100 / 3.0, 2), 2));
    }

    @Test
    public void countsAndRatesDropTrailingZeros() {
        assertEquals("0%", NumberUtils.format(0 * 100) + "%");
        // 12345 / 10000.0 = 1.2345, rounded half up at two decimals to 1.23. format then prints it
        // with no trailing zeros, just as 0 prints as "0".
        assertEquals("1.23万", NumberUtils.format(NumberUtils.round(12345 / 10000.0, 2, BigDecimal.ROUND_HALF_UP)) + "万");
        // 25 / 10 rounded up gives 3, not the 2 of integer division.
        assertEquals(3, PhoneUtils.ceilDivide(25, 10));
        assertEquals("138****5678", PhoneUtils.formatPhone("13812345678"));
    }
}
