/*
 * Provides AES encryption and decryption, MD5 and SHA-1 digests, hex formatting and URL encoding.
 * Every cipher comes from getCipher with the BC provider, and every path except encryptAes(byte[],
 * byte[]) fits the key to 16 bytes before use. The md5 overloads all funnel into the stream
 * version, and the md5Hex overloads format its result with toHex. Most helpers return null on null
 * input, and the digest and encoding helpers log failures through Logger2 and return null instead
 * of throwing.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHashUtils
{
  /**
   * Returns null when either argument is null; the decrypted bytes are decoded as UTF-8 in full,
   * so any filler bytes that completed the last block stay in the string.
   */
  public static String decryptAesToString(String key, byte[] data)
    throws Throwable
  {
    if ((key != null) && (data != null))
      return new String(decryptAesNoPadding(key.getBytes("UTF-8"), data), "UTF-8");
    return null;
  }

  /**
   * Decrypts AES in ECB mode without padding, so the data length must be a multiple of 16 or
   * doFinal throws; the output is exactly data.length bytes.
   */
  public static byte[] decryptAesNoPadding(byte[] key, byte[] data)
    throws Throwable
  {
    if ((key == null) || (data == null))
      return null;
    // the key is cut or zero-padded to 16 bytes
    byte[] keyBytes = new byte[16];
    System.arraycopy(key, 0, keyBytes, 0, Math.min(key.length, 16));
    SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
    Cipher cipher = getCipher("AES" + "/" + "EC" + "B/" + "NoP" + "adding", "BC");
    // Mode 2 is Cipher.DECRYPT_MODE.
    cipher.init(2, keySpec);
    byte[] output = new byte[cipher.getOutputSize(data.length)];
    int length = cipher.update(data, 0, data.length, output, 0);
    // update returns how many bytes it wrote from offset 0, and doFinal writes the rest right
    // after them, so together they fill the output.
    cipher.doFinal(output, length);
    return output;
  }

  /**
   * A null key returns without touching either stream.
   */
  public static void decryptStream(String key, InputStream input, OutputStream output)
    throws Throwable
  {
    if (key == null)
      return;
    decryptStream(key.getBytes("UTF-8"), input, output);
  }

  /**
   * Decrypts PKCS7-padded AES ECB data in 1024-byte chunks, and the cipher stream strips the
   * padding at end of input. Neither stream is closed, so the caller keeps ownership; any null
   * argument makes this do nothing.
   */
  public static void decryptStream(byte[] key, InputStream input, OutputStream output)
    throws Throwable
  {
    if ((key == null) || (input == null) || (output == null))
      return;
    // the key is cut or zero-padded to 16 bytes
    byte[] keyBytes = new byte[16];
    System.arraycopy(key, 0, keyBytes, 0, Math.min(key.length, 16));
    SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
    Cipher cipher = getCipher("AES" + "/" + "EC" + "B/" + "PKCS7P" + "adding", "BC");
    cipher.init(2, keySpec);
    CipherInputStream cipherStream = new CipherInputStream(input, cipher);
    byte[] buffer = new byte[1024];
    for (int read = cipherStream.read(buffer); ; read = cipherStream.read(buffer))
    {
      if (read == -1)
      {
        // Flushing happens only after the cipher stream reports end, once the final block has been
        // emitted.
        output.flush();
        return;
      }
      output.write(buffer, 0, read);
    }
  }

  /**
   * PKCS7 always adds at least one byte, so 5 bytes of UTF-8 data give 16 bytes of output and 16
   * bytes give 32.
   */
  public static byte[] encryptAes(String key, String data)
    throws Throwable
  {
    if ((key == null) || (data == null))
      return null;
    byte[] keySource = key.getBytes("UTF-8");
    // the key is cut or zero-padded to 16 bytes
    byte[] keyBytes = new byte[16];
    System.arraycopy(keySource, 0, keyBytes, 0, Math.min(keySource.length, 16));
    byte[] input = data.getBytes("UTF-8");
    SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
    Cipher cipher = getCipher("AES" + "/" + "EC" + "B/" + "PKCS7P" + "adding", "BC");
    // Mode 1 is Cipher.ENCRYPT_MODE.
    cipher.init(1, keySpec);
    byte[] output = new byte[cipher.getOutputSize(input.length)];
    int length = cipher.update(input, 0, input.length, output, 0);
    cipher.doFinal(output, length);
    return output;
  }

  /**
   * Unlike the String-key overload, the key bytes are passed on unchanged, without being fitted to
   * 16 bytes.
   */
  public static byte[] encryptAes(byte[] key, String data)
    throws Throwable
  {
    if ((key == null) || (data == null))
      return null;
    return encryptAes(key, data.getBytes("UTF-8"));
  }

  /**
   * Has no null checks and does not fit the key, so the key must already be 16, 24 or 32 bytes or
   * init throws.
   */
  public static byte[] encryptAes(byte[] key, byte[] data)
    throws Throwable
  {
    SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
    Cipher cipher = getCipher("AES" + "/" + "EC" + "B/" + "PKCS7P" + "adding", "BC");
    cipher.init(1, keySpec);
    byte[] output = new byte[cipher.getOutputSize(data.length)];
    int length = cipher.update(data, 0, data.length, output, 0);
    cipher.doFinal(output, length);
    return output;
  }

  /**
   * Takes data first and then the key, the reverse of encryptAes; returns null on null input or on
   * any failure, which is logged.
   */
  public static String encryptAesBase64(String data, String key)
  {
    String encoded = null;
    if(data != null && key != null) {
        try {
            // Flag 0 is Base64.DEFAULT, which inserts line breaks, so they are removed to give a
            // single unbroken line.
            encoded = Base64.encodeToString(encryptAes(key, data), 0);
            if(!TextUtils.isEmpty(encoded) && encoded.contains("\n")) {
                encoded = encoded.replace("\n", "");
            }
        } catch (Throwable th) {
            Logger2.getInstance().logError(th);
        }
    }
    return encoded;
  }

  /**
   * The installed Provider object is tried first; a missing provider or any failure there leaves
   * cipher null.
   */
  public static Cipher getCipher(String transformation, String providerName)
    throws Throwable
  {
    Cipher cipher = null;
    if (!TextUtils.isEmpty(providerName))
      try
      {
        Provider provider = Security.getProvider(providerName);
        if (provider != null)
          cipher = Cipher.getInstance(transformation, provider);
      }
      catch (Throwable th)
      {
        cipher = null;
      }
    // fall back to looking the provider up by name
    if (cipher == null)
    {
      // This lookup throws rather than returning null, so an unavailable provider or
      // transformation reaches the caller as an exception.
      return Cipher.getInstance(transformation, providerName);
    }
    return cipher;
  }

  /**
   * Reads the stream to its end in 1024-byte chunks without closing it and returns the 16-byte
   * digest; a read or digest error is logged and gives null.
   */
  public static byte[] md5(InputStream input)
  {
    if (input == null)
      return null;
    int read;
    byte[] digest = null;
    try
    {
      byte[] buffer = new byte[1024];
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      read = input.read(buffer);
      while (read != -1)
      {
        messageDigest.update(buffer, 0, read);
        read = input.read(buffer);
      }
      return messageDigest.digest();
    }
    catch (Throwable th)
    {
      Logger2.getInstance().logError(th);
    }
    return digest;
  }

  public static byte[] md5(String value)
  {
    if (value == null)
      return null;
    try
    {
      byte[] digest = md5(value.getBytes("utf-8"));
      return digest;
    }
    catch (Throwable th)
    {
      Logger2.getInstance().logError(th);
    }
    return null;
  }

  public static byte[] md5(byte[] data)
  {
    if (data == null)
      return null;
    return md5(data, 0, data.length);
  }

  /**
   * ByteArrayInputStream clamps the range to the array end, so offset 2 with length 100 on a
   * 10-byte array hashes bytes 2 through 9.
   */
  public static byte[] md5(byte[] data, int offset, int length)
  {
    if (data == null)
      return null;
    try
    {
      ByteArrayInputStream stream = new ByteArrayInputStream(data, offset, length);
      byte[] digest = md5(stream);
      stream.close();
      return digest;
    }
    catch (Throwable th)
    {
      Logger2.getInstance().logError(th);
    }
    return null;
  }

  /**
   * Returns null for a null or missing file and on any error; otherwise the result is 32 lowercase
   * hex characters.
   */
  public static String md5Hex(File file)
  {
    if ((file == null) || (!file.exists()))
      return null;
    byte[] digest;
    try
    {
      FileInputStream stream = new FileInputStream(file);
      digest = md5(stream);
      stream.close();
      if (digest == null)
        return null;
    }
    catch (Throwable th)
    {
      Logger2.getInstance().logError(th);
      return null;
    }
    return toHex(digest);
  }

  public static String md5Hex(String value)
  {
    if (value == null)
      return null;
    byte[] digest = md5(value);
    if (digest == null)
      return null;
    return toHex(digest);
  }

  public static String md5Hex(byte[] data)
  {
    if (data == null)
      return null;
    return md5Hex(data, 0, data.length);
  }

  public static String md5Hex(byte[] data, int offset, int length)
  {
    if (data == null)
      return null;
    byte[] digest = md5(data, offset, length);
    if (digest == null)
      return null;
    return toHex(digest);
  }

  /**
   * A null or empty string gives null rather than the digest of empty input.
   */
  public static byte[] sha1(String value)
    throws Throwable
  {
    if (TextUtils.isEmpty(value))
      return null;
    return sha1(value.getBytes("utf-8"));
  }

  public static byte[] sha1(byte[] data)
    throws Throwable
  {
    MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
    messageDigest.update(data);
    return messageDigest.digest();
  }

  /**
   * Writes two lowercase characters per byte; %x on a Byte adds 256 to negative values, so {0x0f,
   * -1} gives "0fff". The array must be non-null.
   */
  public static String toHex(byte[] data)
  {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; ; i++)
    {
      if (i >= data.length)
        return buffer.toString();
      buffer.append(String.format("%02x", new Object[] { Byte.valueOf(data[i]) }));
    }
  }

  /**
   * Reads data.length before the three-argument overload can check for null, so this overload
   * needs a non-null array.
   */
  public static String toHexString(byte[] data)
  {
    return toHexString(data, 0, data.length);
  }

  // end is an exclusive index, not a length
  public static String toHexString(byte[] data, int start, int end)
  {
    // Null data gives an empty string, as does start >= end; for {0x01, 0x02, 0x03} with start 1
    // and end 3 the result is "0203".
    StringBuffer buffer = new StringBuffer();
    if (data == null)
      return buffer.toString();
    while (true)
    {
      if (start >= end)
        return buffer.toString();
      buffer.append(String.format("%02x", new Object[] { Byte.valueOf(data[start]) }));
      start++;
    }
  }

  /**
   * Encodes as UTF-8; an encoding failure is logged and gives null.
   */
  public static String urlEncode(String value)
  {
    try
    {
      return urlEncode(value, "utf-8");
    }
    catch (Throwable th)
    {
      Logger2.getInstance().logError(th);
    }
    return null;
  }

  public static String urlEncode(String value, String charset)
    throws Throwable
  {
    String encoded;
    // Both null and empty input become "".
    if (TextUtils.isEmpty(value))
      encoded = "";
    else
      encoded = URLEncoder.encode(value, charset);
    // URLEncoder writes a literal plus as %2B, so only the plus signs it produced for spaces are
    // replaced below.
    if (TextUtils.isEmpty(encoded))
      return encoded;
    // spaces are sent as %20 instead of +
    return encoded.replace("+", "%20");
  }
}
