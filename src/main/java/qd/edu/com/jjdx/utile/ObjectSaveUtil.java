/*
 * Saves one serializable object in the private preferences file "Eduction_Save" and reads it back.
 * saveObject serializes the object with Java object streams, turns the bytes into an uppercase hex
 * string with bytesToHexString, and stores it under KEY. readObject reverses these steps with
 * StringToBytes and ObjectInputStream. Only one object is kept, because each save overwrites the
 * last one under the same key.
 */
package qd.edu.com.jjdx.utile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class ObjectSaveUtil {
    // 表文件名
    private final static String FILENAME = "Eduction_Save";
    // 存储数据KEY
    private static final String KEY = "";

    /**
     * 保存对象
     *
     * @param context
     * @param data  对象
     */
    public static void saveObject(Context context, Object data) {
        try {
            SharedPreferences sp = context.getSharedPreferences(FILENAME,
                    Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // data must be Serializable or null; otherwise writeObject throws an IOException
            // subclass, which is caught and printed, and nothing is stored.
            out.writeObject(data);
            String bytesToHexString = bytesToHexString(bytes.toByteArray());
            editor.putString(KEY, bytesToHexString);// 将字节数组保存
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将byte 数组转换成16进制字符串
     *
     * @param src 字节数组
     * @return 16进制字符串
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        if (src.length == 0) {
            return "";
        }
        // The capacity is only a starting size; each byte adds two characters.
        StringBuffer stringBuffer = new StringBuffer(src.length);
        for (int i = 0; i < src.length; i++) {
            String hex = Integer.toHexString(src[i] & 0xFF);// 将每一个byte 转为2进制 然后获得对应的16进制
            // Pads single-digit values so each byte takes exactly two characters, e.g. 10 becomes
            // "0A" and -1 (0xFF after masking) becomes "FF".
            if (hex.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hex.toUpperCase());
        }
        return stringBuffer.toString();
    }

    /**
     * 读取对象
     *
     * @param context
     * @return
     */
    public static Object readObject(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences(FILENAME,
                    Context.MODE_PRIVATE);
            // Returns null when nothing was saved, when the stored string is empty, or when
            // reading fails with one of the caught exceptions.
            if (sp.contains(KEY)) {
                String string = sp.getString(KEY, "");
                if (TextUtils.isEmpty(string)) {
                    return null;
                } else {
                    // 将16进制文本 转换成字节数组
                    byte[] StringToBytes = StringToBytes(string);
                    ByteArrayInputStream bais = new ByteArrayInputStream(
                            StringToBytes);
                    ObjectInputStream ois = new ObjectInputStream(bais);
                    // 返回反序列化得到的对象
                    Object readObject = ois.readObject();
                    return readObject;
                }
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            // 所要转换的类对象找不到
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按字节将一组16进制数符 转换成byte 数组
     */
    public static byte[] StringToBytes(String data) {
        // Uppercasing lets lowercase hex be decoded too; trim removes only surrounding whitespace.
        String hexString = data.toUpperCase().trim();// 去除传进来string 中的多余空格
        // An odd length or any non-hex character returns null instead of partial bytes.
        if (hexString.length() % 2 != 0) {// 得到的是奇数时 返回
            return null;
        }
        byte[] retData = new byte[hexString.length() / 2];// 偶数数组
        for (int i = 0; i < hexString.length(); i++) {
            int int_ch; // 每两个数组 合并到一个字节中去
            char hex_char1 = hexString.charAt(i); // 两位16进制位
            int int_ch1;
            if (hex_char1 >= '0' && hex_char1 <= '9') {// 十进制
                int_ch1 = (hex_char1 - 48) * 16; // // 0 的Ascll - 48
            } else if (hex_char1 >= 'A' && hex_char1 <= 'F') {// A - F
                int_ch1 = (hex_char1 - 55) * 16; // A 的Ascll - 65
            } else {
                return null;
            }
            // i advances twice per loop, so after this step it is odd and i / 2 is the pair index:
            // i = 1 fills byte 0, i = 3 fills byte 1.
            i++;
            char hex_char2 = hexString.charAt(i);
            int int_ch2;
            if (hex_char2 >= '0' && hex_char2 <= '9') {
                int_ch2 = (hex_char2 - 48); // // 0 的Ascll - 48
            } else if (hex_char2 >= 'A' && hex_char2 <= 'F') {
                int_ch2 = hex_char2 - 55; // A 的Ascll - 65
            } else {
                return null;
            }
            int_ch = int_ch1 + int_ch2;
            // The sum ranges from 0 to 255 and the cast wraps values above 127, e.g. "FF" gives 15
            // * 16 + 15 = 255, stored as -1.
            retData[i / 2] = (byte) int_ch;// 将转化后的数放入Byte数组里
        }
        return retData;
    }
}
