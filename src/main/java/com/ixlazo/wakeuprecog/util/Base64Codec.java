/*
 * Converts byte arrays to and from standard Base64 text, using the '+' and '/' alphabet with '='
 * padding. A static initializer fills a 64-entry encode table and a 128-entry ASCII decode table,
 * in which -1 marks characters outside the alphabet; afterwards encode and decode only read these
 * tables. encode turns each 3 input bytes into 4 characters and pads a 1- or 2-byte tail. decode
 * strips spaces, tabs and line breaks, checks every character and the unused padding bits, and
 * returns null instead of throwing on malformed input.
 */
package com.ixlazo.wakeuprecog.util;

public final class Base64Codec
{
    // 标准的Base64规定
    // 转换基数 = 4 (每4个base64为一个单位,产出24个有效位,用3个8位字节表示)
    // 编码解码 = 6 (Base64的每个base64字符最多只能用到6个bit,又64 = 2 ^ 6)
    // 填充Padding = '='

    // 哈希表 decodeTable
    private static byte[] decodeTable = new byte[128];
    // 编码表 encodeTable
    private static char[] encodeTable = new char[64];
    // 填充字符 补位Pad Character
    private static char pad = '=';

    /**
     * Runs once when the class loads, so both tables are filled before any encode or decode call.
     */
    static
    {
        int i = 0;
        int j = 0;

        for (i = 0; i < 128; i++)
        {
            // Every entry starts at -1, so any ASCII character not assigned below is rejected by
            // isBase64Char.
            decodeTable[i] = -1;
        }

        // 'Z' ~ 'A'
        for (i = 90; i >= 65; i--)
        {
            // Maps 'A'..'Z' to 0..25; for example 'T' (84) becomes 19.
            decodeTable[i] = (byte) (i - 65);
        }

        // 'z' ~ 'a'
        for (i = 122; i >= 97; i--)
        {
            // Lowercase letters continue after the 26 capitals, at 26..51.
            decodeTable[i] = (byte) (i - 97 + 26);
        }

        // '9' ~ '0'
        for (i = 57; i >= 48; i--)
        {
            // Digits take 52..61, which leaves 62 and 63 for '+' and '/'.
            decodeTable[i] = (byte) (i - 48 + 52);
        }

        // '+'
        decodeTable[43] = 62;
        // '/'
        decodeTable[47] = 63;

        // 填充编码表
        for (i = 0; i <= 25; i++)
        {
            // The encode table is the inverse of the decode table: index 0..25 gives 'A'..'Z',
            // 26..51 gives 'a'..'z' and 52..61 gives '0'..'9'.
            encodeTable[i] = (char)('A' + i);
        }

        for (i = 26, j = 0; i <= 51; i++, j++)
        {
            encodeTable[i] = (char)('a' + j);
        }

        for (i = 52, j = 0; i <= 61; i++, j++)
        {
            encodeTable[i] = (char)('0' + j);
        }
        // '+'
        encodeTable[62] = 43;
        // '/'
        encodeTable[63] = 47;
    }

    /**
     * 判断传入的字符是否为BASE64的编码范围字符集
     *
     * @param c char
     * @return boolean 未定义的字符将会返回false
     */
    private static boolean isBase64Char(char c)
    {
        // The range check runs first because decodeTable only covers 0..127, so a char such as 'é'
        // would otherwise index past the array.
        return ((c < 128) && (decodeTable[c] != -1));
    }

    /**
     * 判断是否是pad字符
     *
     * @param c char
     * @return boolean
     */
    private static boolean isPadChar(char c)
    {
        return (c == pad);
    }

    /**
     * 用BASE64编码数组s
     *
     * @param s byte[] 要编码的数组
     * @return String 返回编码后的字符串
     */
    public static String encode(byte[] s)
    {
        // A null input comes back as null instead of throwing.
        if (s == null)
        {
            return null;
        }

        // 获取s有效bit的总数 Octet = 8 Bits
        int bs = 8 * s.length;
        // 如果s为长度=0的字节数组,则bs=0,直接返回空字串
        if (bs == 0)
        {
            return "";
        }
        // 获取不满足3字节的bits位数(尾数部分)
        int r = bs % 24;
        // 获取需要转换的base64单位数 (转换基数 4)
        int t = bs / 24;
        // 每个单位产出4个字符,如果尾数部分不为0,则要多产生一个单位所需的字符数量
        char results[] = new char[(r == 0) ? (t * 4) : ((t + 1) * 4)];
        // 指向s的指针位置
        int sRemainder = 0;
        // 指向results的指针位置
        int resultsRemainder = 0;

        // Each pass consumes 3 bytes and writes 4 characters, and the 0, 8 or 16 leftover bits in
        // r pick the tail case below; for example 'Man' (0x4D 0x61 0x6E) gives indices 19, 22, 5
        // and 46, which is "TWFu".
        while (t != 0)
        {
            // 在每一个3字节之后终止
            byte s0 = s[sRemainder++];
            byte s1 = s[sRemainder++];
            byte s2 = s[sRemainder++];

            // Bytes are signed, so s0 >> 2 copies the sign bit into the top when s0 is negative;
            // XOR with 0xc0 clears those copied bits so the index stays in 0..63. For s0 = -1
            // (0xFF), -1 >> 2 is still -1, and after the XOR the byte cast gives 63.
            byte highSixBitsOfS0 = (byte) (s0 & ~0x7f);
            highSixBitsOfS0 =
                    (byte) ((highSixBitsOfS0 == 0) ? (s0 >> 2)
                    : ((s0 >> 2) ^ 0xc0));

            byte twoLowerBitsOfS0AndfourHigherBitsOfS1 = (byte) (s0 & 3);
            byte fourLowerBitsOfS1 = (byte) (s1 & 0xf);
            // The same sign correction applies here: for a negative s2, XOR with 0xfc clears the
            // extended bits so only the top two bits of s2 remain, in 0..3.
            byte sixHeigherBitsOfS2 = (byte) (s2 & ~0x7f);
            sixHeigherBitsOfS2 =
                    (byte) ((sixHeigherBitsOfS2 == 0) ? (s2 >> 6)
                    : ((s2 >> 6) ^ 0xfc));

            // Top four bits of s1, corrected to 0..15 for negative bytes by XOR with 0xf0.
            byte highFourBitsOfS1 = (byte) (s1 & ~0x7f);
            highFourBitsOfS1 =
                    (byte) (highFourBitsOfS1 == 0 ? (s1 >> 4)
                    : (s1 >> 4) ^ 0xf0);

            results[resultsRemainder++] = encodeTable[highSixBitsOfS0];
            // The second character takes the low 2 bits of s0 as the high part of its index, plus
            // the high 4 bits of s1.
            results[resultsRemainder++] =
                    encodeTable[twoLowerBitsOfS0AndfourHigherBitsOfS1 << 4
                    | highFourBitsOfS1];
            // The third character takes the low 4 bits of s1 shifted up, plus the top 2 bits of
            // s2. The fourth uses the low 6 bits of s2 directly, because the 0x3f mask already
            // drops the sign.
            results[resultsRemainder++] =
                    encodeTable[fourLowerBitsOfS1 << 2 | sixHeigherBitsOfS2];
            // 只取byte后六个bit
            results[resultsRemainder++] = encodeTable[s2 & 0x3f];

            t--;
        }

        // One leftover byte yields 2 characters and "=="; for example a single 'M' (77) gives
        // indices 19 and 16, which is "TQ==".
        if (r == 8)
        { // 尾数为8位bit 使用两个字符和2个pad填充
            byte s0 = s[sRemainder++];

            byte lowerTwoBitsOfS0 = (byte) (s0 & 3);
            byte highSixBitsS0 = (byte) (s0 & ~0x7f);
            highSixBitsS0 =
                    (byte) ((highSixBitsS0 == 0) ? (s0 >> 2)
                    : ((s0 >> 2) ^ 0xc0));

            results[resultsRemainder++] = encodeTable[highSixBitsS0];
            // The low two bits of s0 fill the top of this index and its low four bits stay zero,
            // which decode checks later.
            results[resultsRemainder++] = encodeTable[lowerTwoBitsOfS0 << 4];
            // The chained assignment writes '=' into both remaining slots and advances the index
            // twice.
            results[resultsRemainder++] = results[resultsRemainder++] = pad;
        } else if (r == 16)
        { // 尾数为16位bit 则使用三个字符和1个pad填充
            // Two leftover bytes yield 3 characters and one '='; for example "Ma" gives 19, 22 and
            // 4, which is "TWE=".
            byte s0 = s[sRemainder++];
            byte s1 = s[sRemainder];

            byte lowerFourBitsCodeOfS1 = (byte) (s1 & 0xf);
            byte lowerTwoBitsCodeOfS0 = (byte) (s0 & 3);
            byte highSixBitsCodeOfS0 = (byte) (s0 & ~0x7f);
            highSixBitsCodeOfS0 =
                    (byte) (highSixBitsCodeOfS0 == 0 ? (s0 >> 2)
                    : ((s0 >> 2) ^ 0xc0));
            byte highFourBitsCodeOfS1 = (byte) (s1 & ~0x7f);
            highFourBitsCodeOfS1 =
                    (byte) (highFourBitsCodeOfS1 == 0 ? (s1 >> 4)
                    : (s1 >> 4) ^ 0xf0);

            results[resultsRemainder++] = encodeTable[highSixBitsCodeOfS0];
            results[resultsRemainder++] =
                    encodeTable[highFourBitsCodeOfS1
                    | lowerTwoBitsCodeOfS0 << 4];
            // The low four bits of s1 go into the top of the third index, and its two low bits
            // stay zero.
            results[resultsRemainder++] = encodeTable[lowerFourBitsCodeOfS1 << 2];
            results[resultsRemainder] = pad;
        }

        return new String(results);
    }

    /**
     * 解码base64编码的字符串
     *
     * @param ss String 传入要解码的字符串
     * @return byte[] 成功返回byte[]解码后的字节数组, 不成功则返回null
     */
    public static byte[] decode(String ss)
    {
        // Null comes back as null, the same as in encode.
        if (ss == null)
        {
            return null;
        }

        // Works on a copy of the characters, so whitespace can be compacted in place without
        // changing the caller's string.
        char s[] = ss.toCharArray();
        int length = removeWhitespace(s);

        // The count is taken after whitespace removal, so line-wrapped input is accepted as long
        // as the remaining characters come to a multiple of 4.
        if ((length % 4) != 0)
        {
            // 解码字符串数量必须是4的倍数
            return null;
        }

        // Each group of 4 characters yields up to 3 bytes. The array is sized for full groups and
        // trimmed later if the last group is padded.
        int t = length / 4;

        // Empty or whitespace-only input decodes to an empty array, not null.
        if (t == 0)
        {
            return new byte[0];
        }

        //decoded.length  byte  以 3byte(24bit)为一个单位产出decoded
        byte decoded[] = new byte[t * 3];
        // 传入s的指针位置
        int sRemainder = 0;
        // 输出decoded的指针位置
        int resultsRemainder = 0;
        // char
        char c0 = 0;
        char c1 = 0;
        char c2 = 0;
        char c3 = 0;
        // byte
        byte b0 = 0;
        byte b1 = 0;
        byte b2 = 0;
        byte b3 = 0;

        // The inner loop handles every group except the last, which always goes through the
        // padding checks below; after that t reaches 0 and the outer loop ends.
        while (t != 0)
        {
            // 除最后一组外,每4个字符解码为3个字节
            while (t != 1)
            {
                c0 = s[sRemainder++];

                // Any '=' or foreign character in a group that is not the last makes the whole
                // input invalid.
                if (!isBase64Char(c0))
                {
                    return null;
                }

                c1 = s[sRemainder++];

                if (!isBase64Char(c1))
                {
                    return null;
                }

                c2 = s[sRemainder++];

                if (!isBase64Char(c2))
                {
                    return null;
                }

                c3 = s[sRemainder++];

                if (!isBase64Char(c3))
                { // 判断包含的字符是否在Base64字符集内
                    return null;
                }

                // isBase64Char has already confirmed each char is below 128 and mapped, so these
                // lookups stay inside the table and never yield -1.
                b0 = decodeTable[c0];
                b1 = decodeTable[c1];
                b2 = decodeTable[c2];
                b3 = decodeTable[c3];

                // b0 << 2 b0前面Octet的6bit复原   b1 最后两个bit出现在当前Octet的最高位
                decoded[resultsRemainder++] = (byte) (b0 << 2 | b1 >> 4);
                // 0xf b1最后四个bit取出来
                decoded[resultsRemainder++] =
                        (byte) ((b1 & 0xf) << 4 | ((b2 >> 2) & 0xf));
                // After the byte cast, b2 << 6 keeps only the low 2 bits of b2, joined with all 6
                // bits of b3.
                decoded[resultsRemainder++] = (byte) (b2 << 6 | b3);

                t--;
            }

            // 最后一组,需要判断填充符
            c0 = s[sRemainder++];

            if (!isBase64Char(c0))
            {
                return null;
            }

            c1 = s[sRemainder++];

            if (!isBase64Char(c1))
            {
                return null;
            }

            b0 = decodeTable[c0];
            b1 = decodeTable[c1];
            c2 = s[sRemainder++];
            c3 = s[sRemainder++];

            // The last group may be "xxxx" (three bytes), "xx==" (one byte) or "xxx=" (two bytes);
            // any other mix, such as "xx=x", falls through to the final else.
            if (isBase64Char(c2) && isBase64Char(c3))
            { // 没有pad时且字符串都是属于BASE64的字符
                b2 = decodeTable[c2];
                b3 = decodeTable[c3];
                decoded[resultsRemainder++] = (byte) (b0 << 2 | b1 >> 4);
                decoded[resultsRemainder++] =
                        (byte) ((b1 & 0xf) << 4 | ((b2 >> 2) & 0xf));
                decoded[resultsRemainder++] = (byte) (b3 | (b2 << 6));
            } else if (isPadChar(c2) && isPadChar(c3))
            { // pad了两个字节
                // With two pads only the top 2 bits of b1 carry data, so nonzero low bits are
                // rejected. For "TQ==", b1 is 16, its low bits are 0, and the byte is 19 << 2 | 1
                // = 77.
                if ((b1 & 0xf) != 0)
                { // 解码时 关键bit0
                    return null;
                }

                // The buffer was sized for 3 bytes in this group, so the result is copied into an
                // array exactly one byte longer than the bytes decoded so far.
                byte[] tmp = new byte[resultsRemainder + 1];
                System.arraycopy(decoded, 0, tmp, 0, resultsRemainder);
                tmp[resultsRemainder++] = (byte) (b0 << 2 | b1 >> 4);
                decoded = tmp;
            } else if (!isPadChar(c2) && isPadChar(c3))
            { // 有一个pad
                b2 = decodeTable[c2];

                // With one pad the low 2 bits of b2 carry no data and must be zero.
                if ((b2 & 3) != 0)
                { // 只有外向第一个和第二个bit为空时才成立
                    return null;
                }

                // Trimmed to two bytes for this group, in the same way as the two-pad case.
                byte[] tmp = new byte[resultsRemainder + 2];
                System.arraycopy(decoded, 0, tmp, 0, resultsRemainder);
                tmp[resultsRemainder++] = (byte) (b0 << 2 | b1 >> 4);
                tmp[resultsRemainder++] = (byte) (((b2 >> 2) & 0xf) | ((b1 & 0xf) << 4));
                decoded = tmp;
            } else
            {
                // 填充字符位置不合法
                return null;
            }

            t--;
        }

        return decoded;
    }

    /**
     * 就地去掉所有空白字符
     *
     * @param data char[]
     * @return int 去掉空白字符后的有效长度
     */
    private static int removeWhitespace(char[] data)
    {
        // Returns 0 for null; decode always passes a non-null array.
        if (data == null)
        {
            return 0;
        }

        // 新的字符位
        int newSize = 0;
        int len = data.length;

        // Shifts each non-whitespace char left over the removed ones. Entries past the returned
        // length are left over from before and must be ignored.
        for (int i = 0; i < len; i++)
        {
            if (!isWhitespace(data[i]))
            {
                data[newSize++] = data[i];
            }
        }

        return newSize;
    }

    /**
     * 判断是否为空格、回车、换行或水平制表符
     *
     * @param ch char
     * @return boolean
     */
    private static boolean isWhitespace(char ch)
    {
        // Only these four characters are skipped, so any other whitespace, such as a form feed,
        // makes decode fail.
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }
}
