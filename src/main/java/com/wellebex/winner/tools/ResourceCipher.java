/*
 * Reversibly scrambles strings and byte arrays with a key read from a raw resource, and decrypts
 * raw resources with that key. Encryption interleaves the key bytes into the data, XORs the result
 * with the repeating key, then encodes it with a Base64-style scheme over its own 64-symbol table;
 * decryption runs the inverse steps in reverse order. When the key equals a fixed built-in key,
 * both directions return the input unchanged. The default key is loaded in a static initializer,
 * so the application instance must exist before this class is first used.
 */
package com.wellebex.winner.tools;

import android.content.Context;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class ResourceCipher {
    /**
     * Filled once by the static initializer below; used by the one-argument encrypt, by
     * decrypt(String) and by readRawResource.
     */
    private static byte[] key;
    static {
        final InputStream inputStream = WinnerApplication
                .getInstance()
                .getResources()
                .openRawResource(R.raw.hs20120918);
        try {
            // Sizes the buffer from available() and fills it with a single read call.
            byte[] buf = new byte[inputStream.available()];
            inputStream.read(buf);
            key = buf;
        } catch (IOException e) {
            // On a read error, a fixed built-in byte string becomes the key instead.
            key = "KEY_PLACEHOLDER".getBytes();
            e.printStackTrace();
        }
    }

    /**
     * 使用默认密钥加密
     * @param source
     * @return 加密后字符串。如果加密失败，从原样返回要加密的字符串
     */
    public static String encrypt(String source) {
        return encrypt(source, key);
    }
    /**
     * 加密字符串
     * @param test       要加密的字符串
     * @param passWord 密钥字符串
     * @return 加密后字符串。如果加密失败，从原样返回要加密的字符串
     */
    public static String encrypt(String test, String passWord) {
        try {
            // UTF-8 is used for both key and text; encrypt outputs table symbols and '=', which
            // come back unchanged as UTF-8.
            byte[] keyBuf = passWord.getBytes("UTF-8");
            byte[] cipher = encrypt(test.getBytes("UTF-8"),keyBuf);
            test = new String(cipher,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            try {
                // The fallback uses the platform default charset for the text and the key.
                byte[] keyBuf = passWord.getBytes();
                byte[] cipher = encrypt(test.getBytes(),keyBuf);
                test = new String(cipher,"UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

        }
        return test;
    }

    public static String encrypt(String test, byte[] keyBuf) {
        if(test != null && keyBuf != null){
            // Any exception returns the original text unchanged, as does a null text or key.
            try {
                test = new String(encrypt(test.getBytes("UTF-8"), keyBuf),"UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return test;
    }

    public static byte[] readRawResource(Context context, int id){
        try {
            final InputStream inputStream = context.getResources()
                    .openRawResource(id);
            // The raw bytes are taken as encrypted with the default key; any failure yields null.
            byte[] buf = new byte[inputStream.available()];
            inputStream.read(buf);
            inputStream.close();

            return decrypt(buf,key);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 位索引表
    private static final byte alphabet[] = { // Base64加密时的转换表
        'H', 'I', 'J', 'K', 'L', 'M', 'N',
        '5', '6', '7', '8', '9',
        '+', '-','o', 'p', 'q', 'r', 's', 't',
        'U', 'V', 'W', 'X', 'Y', 'Z',
        'h', 'i', 'j', 'k', 'l', 'm', 'n',
        'a', 'b', 'c', 'd', 'e', 'f', 'g',
        'O', 'P', 'Q', 'R', 'S', 'T',
        'A', 'B', 'C', 'D', 'E', 'F', 'G',
        '0', '1', '2', '3', '4',
        'u', 'v', 'w', 'x', 'y', 'z'};
    /**
     * Indexed by symbol code, it maps each table symbol back to its 6-bit position; codes outside
     * the table, '=' included, stay 0.
     */
    private static final byte decodeTable[] = new byte[128]; // Base64解密时的转换表
    // 生成解密转换表
    static {
        for (int i = 0, alphabetLength = alphabet.length; i < alphabetLength; i++) {
            byte b = alphabet[i];
            decodeTable[b] = (byte) (i);
        }
    }

    private static byte[] base64Encode(byte[] origin) {
        // Count of bytes left over after the last full group of three. Each group of three becomes
        // four symbols, and a partial group is padded with '='. Example: 5 input bytes give
        // padding 2, one full group and an 8-byte target whose last group ends in one '='.
        int padding = origin.length % 3; // 补零数量
        byte[] target;
        if (padding == 0) {
            target = new byte[origin.length * 4 / 3];
        } else {
            target = new byte[(origin.length / 3 + 1) * 4];
        }

        // The loop handles only whole groups; the switch below writes the 1 or 2 trailing bytes.
        int length = origin.length - padding;
        for (int i = 0, j= 0; i < length; i += 3, j += 4) {
            int f1 = origin[i] & 0xff; // i位索引
            int f2 = origin[i + 1] & 0xff; // i+1位索引
            int f3 = origin[i + 2] & 0xff; // i+2位索引
            // Splits 24 bits into four 6-bit indexes: the top 6 bits of f1; the low 2 of f1 with
            // the top 4 of f2; the low 4 of f2 with the top 2 of f3; the low 6 of f3.
            target[j] = alphabet[f1 >>> 2 & 0x3f];
            target[j + 1] = alphabet[(f1 << 4 | f2 >>> 4) & 0x3f];
            target[j + 2] = alphabet[(f2 << 2 | f3 >>> 6) & 0x3f];
            target[j + 3] = alphabet[f3 & 0x3f];
        }
        switch (padding) {
            case 1: {
                int f = origin[origin.length-1] & 0xff;
                target[target.length-4] = alphabet[(f >>> 2) & 0x3f];
                target[target.length-3] = alphabet[(f << 4) & 0x3f];
                target[target.length-2] = (byte)'=';
                target[target.length-1] = (byte)'=';
                break;
            }
            case 2: {
                int f = origin[origin.length-2] & 0xff;
                int g = origin[origin.length-1] & 0xff;
                target[target.length-4] = alphabet[(f >>> 2) & 0x3f];
                target[target.length-3] = alphabet[(f << 4 | g >>> 4) & 0x3f];
                target[target.length-2] = alphabet[(g << 2) & 0x3f];
                target[target.length-1] = (byte)'=';
                break;
            }
        }
        return target;
    }

    public static byte[] encrypt(byte[] sourceBuf, byte[] keyBuf){
        if(sourceBuf == null || keyBuf == null){
            return sourceBuf;
        }

        byte[] cipher=sourceBuf;
        byte[] defaultKey = "PLAIN_KEY_PLACEHOLDER".getBytes();
        if(defaultKey == null||!arrayEquals(keyBuf, defaultKey)){
            try {
                // Any exception in these steps leaves cipher as the original input, since
                // sourceBuf is reassigned but cipher is not.
                sourceBuf = interleave(sourceBuf, keyBuf);
                sourceBuf = xorWithKey(sourceBuf, keyBuf);
                cipher = base64Encode(sourceBuf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cipher;
    }

    public static InputStream openRawStream(Context context, int id) {
        byte[] buf = readRawResource(context, id);
        return new ByteArrayInputStream(buf);
    }
    /**
     * 使用默认密钥解密
     * @param source
     * @return 解密后字符串。如果解密失败，则返回null
     */
    public static String decrypt(String source) {
        String value = null;
        if(source!=null){
            try {
                byte[] cipher = decrypt(source.getBytes("UTF-8"),key);
                value = new String(cipher,"UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }
    private static byte[] base64Decode(byte[] origin) {
        byte[] target;
        // Output size follows the padding: '=' in the second-last place means one byte in the
        // final group, '=' only in the last place means two, and no padding means three. Example:
        // 8 symbols ending in '==' give (8/4-1)*3+1 = 4 bytes.
        if (origin[origin.length - 2] == '=') {
            target = new byte[(origin.length / 4 - 1) * 3 + 1];
        } else if (origin[origin.length - 1] == '=') {
            target = new byte[(origin.length / 4 - 1) * 3 + 2];
        } else {
            target = new byte[origin.length / 4 * 3];
        }

        // The loop stops before the final group of four, which the branches below decode according
        // to its padding.
        for (int i = 0, j = 0; i < origin.length - 4; i += 4, j += 3) {
            int f1 = decodeTable[origin[i]];
            int f2 = decodeTable[origin[i + 1]];
            int f3 = decodeTable[origin[i + 2]];
            int f4 = decodeTable[origin[i + 3]];
            // Recombines four 6-bit values into three bytes; the byte cast drops every bit above
            // the lowest eight.
            target[j] = (byte)(f1 << 2 | f2 >> 4);
            target[j + 1] = (byte)(f2 << 4 | f3 >> 2);
            target[j + 2] = (byte)(f3 << 6 | f4);
        }
        if (origin[origin.length - 2] == '=') {
            int f1 = decodeTable[origin[origin.length-4]];
            int f2 = decodeTable[origin[origin.length-3]];
            target[target.length-1] = (byte)(f1 << 2 | f2 >> 4);
        } else if (origin[origin.length - 1] == '=') {
            int f1 = decodeTable[origin[origin.length-4]];
            int f2 = decodeTable[origin[origin.length-3]];
            int f3 = decodeTable[origin[origin.length-2]];
            target[target.length-2] = (byte)(f1 << 2 | f2 >> 4);
            target[target.length-1] = (byte)(f2 << 4 | f3 >> 2);
        } else {
            int f1 = decodeTable[origin[origin.length-4]];
            int f2 = decodeTable[origin[origin.length-3]];
            int f3 = decodeTable[origin[origin.length-2]];
            int f4 = decodeTable[origin[origin.length-1]];
            target[target.length-3] = (byte)(f1 << 2 | f2 >> 4);
            target[target.length-2] = (byte)(f2 << 4 | f3 >> 2);
            target[target.length-1] = (byte)(f3 << 6 | f4);
        }
        return target;
    }
    public static byte[] decrypt(byte[] cipherBuf,byte[] keyBuf){
        // Unlike encrypt, a null input or key gives null rather than the input.
        if(cipherBuf == null || keyBuf == null){
            return null;
        }

        byte[] origin=cipherBuf;
        byte[] defaultKey = "PLAIN_KEY_PLACEHOLDER".getBytes();
        if(defaultKey == null||!arrayEquals(keyBuf, defaultKey)){
            try {
                // Inverse of encrypt in reverse order: decode, XOR again with the same key (XOR
                // undoes itself), then remove the inserted key bytes; any exception gives null.
                cipherBuf = base64Decode(cipherBuf);
                cipherBuf = xorWithKey(cipherBuf, keyBuf);
                origin = deinterleave(cipherBuf, keyBuf);
            } catch (Exception e) {
                e.printStackTrace();
                origin = null;
            }
        }

        return origin;
    }
    /**
     * True only when both arrays are non-null, of equal length and equal byte for byte; two empty
     * arrays count as equal.
     */
    public static boolean arrayEquals(byte[] sourceKey, byte[] aimKey) {
        boolean sameKey=false;
        if (sourceKey != null && aimKey != null&&sourceKey.length==aimKey.length) {
            if(sourceKey.length==0){
                sameKey=true;
            }else{
                int i;
                for (i = 0; i < aimKey.length; i++) {
                    if (aimKey[i] != sourceKey[i]) {
                        break;
                    }
                }
                if (i == aimKey.length) {
                    sameKey=true;
                }
            }
            
        }
        return sameKey;
    }

    private static byte[] interleave(byte[] orig, byte[] key) {
        /*
         * orig是原始字节数组，key是密钥字节数组
         * 按照如果orig.length>=key.length的情况，
         * 每(orig.length/key.length)个字节，
         * 在前面插入密钥中的一个字节。
         */
        if(orig == null || key == null){
            return orig;
        }

        int origLen = orig.length;
        int keyLen = key.length;
        byte[] result;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // With step = origLen / keyLen, key byte i/step is written before each input byte at a
        // multiple of step, until all key bytes are used. Example: 6 data bytes and a 2-byte key
        // give step 3 and k0 d0 d1 d2 k1 d3 d4 d5.
        if (origLen >= keyLen) {
            int step = origLen / keyLen;
            for (int i=0;i<origLen;i++) {
                if (i % step == 0) {
                    int index = i / step;
                    // Multiples of step beyond the key length get no key byte; for example, 5 data
                    // bytes and a 2-byte key give step 2 and no key byte before d4.
                    if (index < keyLen) {
                        output.write(key[index]);
                    }
                }
                output.write(orig[i]);
            }
        } else {
            // 如果orig.length<key.length的情况，
            // 把key放到orig的前面
            try {
                output.write(key);
                output.write(orig);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        result = output.toByteArray();
        return result;
    }
    
    private static byte[] deinterleave(byte[] interArr, byte[] key) {
        /*
         * interArr是加密后的字节数组，key是密钥字节数组
         * 按照如果interArr.length-key.length>0的情况，
         * 每(interArr.length/key.length)个字节，再切除密钥中的一个字节
         */
        if(interArr == null || key == null){
            return interArr;
        }
        
        int keyLen = key.length;
        int len = interArr.length;
        byte[] origin = interArr;
        // Input no longer than the key is returned unchanged.
        if (len - keyLen > 0) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Recomputes step from the longer interleaved length and drops the byte at each
            // multiple of step while index < keyLen. Example: 8 bytes and a 2-byte key give step 4
            // and drop positions 0 and 4, undoing the 6-byte example in interleave.
            if (len - keyLen >= keyLen) {
                int step = len / keyLen;
                for (int i = 0; i < len; i++) {
                    if (i % step == 0) {
                        int index = i / step;
                        if (index >= keyLen) {
                            output.write(interArr[i]);
                        }
                    } else {
                        output.write(interArr[i]);
                    }
                }
            } else {
                // 如果interArr.length<2*keyLen时，
                // 密钥放在加密后数组的前面，因此只需删除前面的密钥即可
                output.write(interArr, keyLen, len - keyLen);
            }
            origin = output.toByteArray();
        }
        return origin;
    }

    private static byte[] xorWithKey(byte[] orig, byte[] key) {
        if(orig == null || key == null){
            return orig;
        }

        // The key repeats cyclically: byte i is XORed with key[i % key.length], so with a 3-byte
        // key byte 4 uses key[1]. Applying it twice with the same key restores the input.
        int step = key.length;
        byte[] result = new byte[orig.length];
        for (int i = 0; i < result.length; i++) {
            int j = i % step;
            result[i] = (byte) (orig[i] ^ key[j]);
        }
        return result;
    }


}
