/*
 * Builds the JSON request parameters, encrypting the data payload first when there is one.
 * buildParams stores the fields, encrypts non-empty data with an AES key derived from SHA-1, and
 * returns toString's serialization. The object keeps its state between calls, so each buildParams
 * call overwrites the previous values.
 */
package network.api;

import android.text.TextUtils;
import android.util.Base64;

import com.belralin.aipixtool.mhelper.MHelper;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class SignedParams {
    public static SignedParams instance;
    public String clientId;
    public String data;
    public int flag;
    public long timestamp;
    public int type;

    /**
     * Null or empty data skips encryption and is left out of the JSON. buildParams always sets
     * flag to 1.
     */
    public final String buildParams(int type, String clientId, long timestamp, String data) {
        this.type = type;
        this.clientId = clientId;
        this.flag = 1;
        this.timestamp = timestamp;
        if (!TextUtils.isEmpty(data)) {
            String secureKey = MHelper.getSecureKey(timestamp, clientId);
            // For type 3, timestamp 1000 and clientId c1 the suffix is _3_1_1000_c1, and it is
            // appended to the secure key before hashing.
            StringBuilder sb = new StringBuilder();
            sb.append("_");
            sb.append(type);
            sb.append("_1_");
            sb.append(timestamp);
            sb.append("_");
            sb.append(clientId);
            byte[] bytes = null;
            // The AES key is the first 32 hex digits of the SHA-1 of the signing string
            String sha1 = "";
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-1");
                digest.update((secureKey + sb.toString()).getBytes());
                byte[] hash = digest.digest();
                StringBuffer hex = new StringBuffer();
                for (int k = 0; k < hash.length; k++) {
                    // Masking with 0xff keeps negative bytes positive, and single digits get a
                    // leading 0, so the 20-byte hash becomes 40 lowercase hex characters.
                    String digits = Integer.toHexString(hash[k] & 0xff);
                    if (digits.length() < 2) {
                        hex.append(0);
                    }
                    hex.append(digits);
                }
                sha1 = hex.toString();
            } catch (Exception e) {
            }
            String sSign = sha1.substring(0, 32);
            byte[] result = null;
            try {
                Cipher cipher = null;
                SecretKeySpec keySpec = new SecretKeySpec(sSign.getBytes(), "AES");
                byte[] encodeKey = keySpec.getEncoded();
                SecretKeySpec key = new SecretKeySpec(encodeKey, "AES");
                cipher = Cipher.getInstance("AES/CFB/NoPadding");
                bytes = data.getBytes();
                IvParameterSpec param = new IvParameterSpec(CipherConstants.IV);
                // Mode 1 is Cipher.ENCRYPT_MODE. CFB without padding makes the ciphertext as long
                // as the input bytes.
                cipher.init(1, key, param);
                result = cipher.doFinal(bytes);
            } catch (Exception e) {
            }
            // Only a non-empty ciphertext replaces data; otherwise data stays as given. Flag 0 is
            // Base64.DEFAULT, which wraps long output with line breaks.
            if (!(result == null || result.length == 0)) {
                data = Base64.encodeToString(result, 0);
            }
        }
        this.data = data;
        return toString();
    }

    @Override
    public final String toString() {
        try {
            // Keys a to d hold type, clientId, timestamp and flag. Any error yields an empty
            // string instead of an exception.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("a", this.type);
            jSONObject.put("b", this.clientId);
            jSONObject.put("c", this.timestamp);
            jSONObject.put("d", this.flag);
            if (!TextUtils.isEmpty(this.data)) {
                jSONObject.put("f", this.data);
            }
            return jSONObject.toString();
        } catch (Throwable unused) {
            return "";
        }
    }
}
