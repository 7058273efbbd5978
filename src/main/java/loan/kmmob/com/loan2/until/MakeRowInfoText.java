/*
 * getStr returns 14 random lines: a zero-padded tail 0000 to 9999 and an amount of 100 to 5000 in
 * steps of 100.
 */
package loan.kmmob.com.loan2.until;

import java.util.Random;

/** Makes up the home ticker lines. */
public class MakeRowInfoText {

    private static final Random RANDOM = new Random();

    public static String[] getStr() {
        String[] lines = new String[14];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = String.format("尾号%04d的用户成功借款%d元", RANDOM.nextInt(10000), (RANDOM.nextInt(50) + 1) * 100);
        }
        return lines;
    }
}
