/*
 * Downloads eleven JSON text blobs from a remote feed, keeps each in a static field numbered 1 to
 * 11, and looks up text by numeric id inside them. The check methods and loadAll start one
 * BlobLoader thread per index. The loader maps its index through folderFor and codeFor, and
 * fetchRemote builds the URL with buildUrl, sends a GET with Basic credentials made by decryptDes,
 * and returns the body, which the loader stores in that index's field. Reads never wait for a
 * load: getBlob returns the field as it stands, and lookupValue falls back to the caller's default
 * while a field is null, blank or not a JSON array.
 */
package app.horoscope;

import android.util.Base64;

import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfig {
    /**
     * One parsed array item: key holds the item's integer id and body holds its text, and
     * lookupValue builds its map from these entries by key.
     */
    public static class ConfigEntry {
        public int key;
        public String body;
    }

    /**
     * Raw downloaded text for indexes 1 to 6, starting here with index 1; each stays null until a
     * load for its index succeeds, and getBlob, lookupValue and the check methods read them.
     */
    public static String baseConfig;
    public static String firstPayload;
    public static String secondPayload;
    public static String thirdPayload;
    public static String fourthPayload;
    public static String fifthPayload;

    /**
     * Raw text for indexes 7 to 11 in field order, with the same null-until-loaded rule as the
     * fields above.
     */
    public static String primaryBlob;
    public static String secondaryBlob;
    public static String tertiaryBlob;
    public static String counterBlob;
    public static String zodiacBlob;

    /**
     * Starts a background load of index 7 only while its field is still null, and returns true if
     * it started one. It does not wait, so true means the value is not usable yet, and a repeat
     * call made while that load runs starts another thread for the same index.
     */
    public static Boolean checkPrimaryBlob(String region) {
        Boolean loading = Boolean.valueOf(false);
        if(RemoteConfig.primaryBlob == null) {
            RemoteConfig.loadInBackground(7, region);
            loading = Boolean.valueOf(true);
        }
        return loading;
    }

    /**
     * Same pattern over indexes 1 to 6: each null field gets its own thread, and the result is
     * true if at least one load was started and false only when all six were present.
     */
    public static Boolean checkBaseBlobs(String region) {
        Boolean loading = Boolean.valueOf(false);
        if(RemoteConfig.baseConfig == null) {
            RemoteConfig.loadInBackground(1, region);
            loading = Boolean.valueOf(true);
        }

        if(RemoteConfig.firstPayload == null) {
            RemoteConfig.loadInBackground(2, region);
            loading = Boolean.valueOf(true);
        }

        if(RemoteConfig.secondPayload == null) {
            RemoteConfig.loadInBackground(3, region);
            loading = Boolean.valueOf(true);
        }

        if(RemoteConfig.thirdPayload == null) {
            RemoteConfig.loadInBackground(4, region);
            loading = Boolean.valueOf(true);
        }

        if(RemoteConfig.fourthPayload == null) {
            RemoteConfig.loadInBackground(5, region);
            loading = Boolean.valueOf(true);
        }

        if(RemoteConfig.fifthPayload == null) {
            RemoteConfig.loadInBackground(6, region);
            loading = Boolean.valueOf(true);
        }

        return loading;
    }

    /**
     * Same pattern over indexes 8, 9 and 10.
     */
    public static Boolean checkSecondaryBlobs(String region) {
        Boolean loading = Boolean.valueOf(false);
        if(RemoteConfig.secondaryBlob == null) {
            RemoteConfig.loadInBackground(8, region);
            loading = Boolean.valueOf(true);
        }

        if(RemoteConfig.tertiaryBlob == null) {
            RemoteConfig.loadInBackground(9, region);
            loading = Boolean.valueOf(true);
        }

        if(RemoteConfig.counterBlob == null) {
            RemoteConfig.loadInBackground(10, region);
            loading = Boolean.valueOf(true);
        }

        return loading;
    }

    /**
     * Same pattern for index 11 alone.
     */
    public static Boolean checkZodiacBlob(String region) {
        Boolean loading = Boolean.valueOf(false);
        if(RemoteConfig.zodiacBlob == null) {
            RemoteConfig.loadInBackground(11, region);
            loading = Boolean.valueOf(true);
        }

        return loading;
    }

    /**
     * Parses with Gson and accepts only a top-level object or array, so a bare string, number or
     * literal gives false; a syntax error is caught and also gives false.
     */
    private static boolean isValidJson(String json) {
        boolean valid = false;
        try {
            com.google.gson.JsonElement element = new com.google.gson.JsonParser().parse(json);
            if(!element.isJsonObject() && !element.isJsonArray()) {
                return valid;
            }

            valid = true;
        }
        catch(JsonSyntaxException e) {
            // not parseable, treated as invalid
        }
        return valid;
    }

    /**
     * Returns true when the first '[' or '{' in the text is a '['. For example, "  [{...}]" gives
     * true, "{...}" gives false, and empty text gives false. It trims only its own local copy, so
     * lookupValue still parses the unmodified text.
     */
    private static Boolean trimToJsonArray(String json) {
        if(json.length() > 0) {
            // skip everything before the first '['; in a blob that holds no array, an object's '{'
            // or the end comes first
            while(json.length() > 0 && json.charAt(0) != '[' && json.charAt(0) != '{') {
                json = json.substring(1);
            }

            return Boolean.valueOf(json.length() > 0 && json.charAt(0) == '[');
        }

        return Boolean.valueOf(false);
    }

    /**
     * Performs one blocking GET and returns the whole body with line breaks removed, since
     * readLine drops them and the lines are appended directly. Any failure in building the URL,
     * connecting or reading is caught and returns null. In this class it is called from
     * BlobLoader.run on a background thread.
     */
    static String fetchRemote(String resource, int variant, String region) {
        try {
            HttpURLConnection connection = (HttpURLConnection) RemoteConfig.buildUrl(resource, variant, region).openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept", "application/json");
            // The Basic value is two decryptDes results joined by ':' and Base64-encoded with flag
            // 2 (NO_WRAP), so no line break ends up inside the header.
            connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((RemoteConfig.decryptDes("") + ":" + RemoteConfig.decryptDes("")).getBytes("UTF-8"), 2));
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder response = new StringBuilder(1024);
            while(true) {
                String line = reader.readLine();
                if(line == null) {
                    break;
                }

                response.append(line);
            }

            // Depending on resource and variant, the response may also be written straight into a
            // field here; BlobLoader.run then assigns the same text to the field for its own
            // index, so the loader's index mapping decides where the text finally lives.
            if(resource.contains("") && variant == 12) {
                RemoteConfig.baseConfig = response.toString();
            }

            if(resource.contains("") && variant == 1) {
                RemoteConfig.firstPayload = response.toString();
            }
            else if(resource.contains("") && variant == 2) {
                RemoteConfig.secondPayload = response.toString();
            }
            else if(resource.contains("") && variant == 1) {
                RemoteConfig.thirdPayload = response.toString();
            }
            else if(resource.contains("") && variant == 2) {
                RemoteConfig.fourthPayload = response.toString();
            }
            else if(resource.contains("") && variant == 2) {
                RemoteConfig.fifthPayload = response.toString();
            }

            if(resource.contains("") && variant == 888) {
                RemoteConfig.primaryBlob = response.toString();
            }

            if(resource.contains("") && variant == 888) {
                RemoteConfig.secondaryBlob = response.toString();
            }

            if(resource.contains("") && variant == 888) {
                RemoteConfig.tertiaryBlob = response.toString();
            }

            if(resource.contains("ctr") && variant == 888) {
                RemoteConfig.counterBlob = response.toString();
            }

            if(resource.contains("zodfac") && variant == 888) {
                RemoteConfig.zodiacBlob = response.toString();
            }

            return response.toString();
        }
        catch(Exception e) {
            return null;
        }
    }

    /**
     * Starts eleven threads at once, one per index, whether or not fields are already set, so each
     * field is replaced when its new download succeeds and kept when it fails.
     */
    public static void loadAll(String region) {
        RemoteConfig.loadInBackground(1, region);
        RemoteConfig.loadInBackground(2, region);
        RemoteConfig.loadInBackground(3, region);
        RemoteConfig.loadInBackground(4, region);
        RemoteConfig.loadInBackground(5, region);
        RemoteConfig.loadInBackground(6, region);
        RemoteConfig.loadInBackground(7, region);
        RemoteConfig.loadInBackground(8, region);
        RemoteConfig.loadInBackground(9, region);
        RemoteConfig.loadInBackground(10, region);
        RemoteConfig.loadInBackground(11, region);
    }

    /**
     * Returns the raw text for an index, or null when the index is outside 1 to 11 or its load has
     * not succeeded yet; the numbering matches loadInBackground and lookupValue.
     */
    public static String getBlob(int index) {
        String blob;
        switch(index) {
            case 1: {
                blob = RemoteConfig.baseConfig;
                break;
            }
            case 2: {
                blob = RemoteConfig.firstPayload;
                break;
            }
            case 3: {
                blob = RemoteConfig.secondPayload;
                break;
            }
            case 4: {
                blob = RemoteConfig.thirdPayload;
                break;
            }
            case 5: {
                blob = RemoteConfig.fourthPayload;
                break;
            }
            case 6: {
                blob = RemoteConfig.fifthPayload;
                break;
            }
            case 7: {
                blob = RemoteConfig.primaryBlob;
                break;
            }
            case 8: {
                blob = RemoteConfig.secondaryBlob;
                break;
            }
            case 9: {
                blob = RemoteConfig.tertiaryBlob;
                break;
            }
            case 10: {
                blob = RemoteConfig.counterBlob;
                break;
            }
            case 11: {
                blob = RemoteConfig.zodiacBlob;
                break;
            }
            default: {
                blob = null;
                break;
            }
        }

        return blob;
    }

    /**
     * Each call starts a new thread, and the caller is not told when or whether the load finishes.
     */
    private static void loadInBackground(int index, String region) {
        new Thread(new BlobLoader(index, region)).start();
    }

    /**
     * Finds the text whose id equals id in the blob for blobIndex. A null or blank blob, invalid
     * JSON, or text that is not a JSON array returns defaultValue, while a parsed array with no
     * matching id returns null instead. For example, with blob 2 holding one object whose id is 3
     * and message is "Hi", lookupValue(2, 3, "x") gives "Hi" and lookupValue(2, 4, "x") gives
     * null.
     */
    public static String lookupValue(int blobIndex, int id, String defaultValue) {
        switch(blobIndex) {
            case 1: {
                if(RemoteConfig.baseConfig == null) {
                    return defaultValue;
                }

                if(RemoteConfig.baseConfig.trim().equals("")) {
                    return defaultValue;
                }

                break;
            }
            case 2: {
                if(RemoteConfig.firstPayload == null) {
                    return defaultValue;
                }

                if(RemoteConfig.firstPayload.trim().equals("")) {
                    return defaultValue;
                }

                break;
            }
            case 3: {
                if(RemoteConfig.secondPayload == null) {
                    return defaultValue;
                }

                if(RemoteConfig.secondPayload.trim().equals("")) {
                    return defaultValue;
                }

                break;
            }
            case 4: {
                if(RemoteConfig.thirdPayload == null) {
                    return defaultValue;
                }

                if(RemoteConfig.thirdPayload.trim().equals("")) {
                    return defaultValue;
                }

                break;
            }
            case 5: {
                if(RemoteConfig.fourthPayload == null) {
                    return defaultValue;
                }

                if(RemoteConfig.fourthPayload.trim().equals("")) {
                    return defaultValue;
                }

                break;
            }
            case 6: {
                if(RemoteConfig.fifthPayload == null) {
                    return defaultValue;
                }

                if(RemoteConfig.fifthPayload.trim().equals("")) {
                    return defaultValue;
                }

                break;
            }
            case 7: {
                if(RemoteConfig.primaryBlob == null) {
                    return defaultValue;
                }

                if(RemoteConfig.primaryBlob.trim().equals("")) {
                    return defaultValue;
                }

                break;
            }
            case 8: {
                if(RemoteConfig.secondaryBlob == null) {
                    return defaultValue;
                }

                if(RemoteConfig.secondaryBlob.trim().equals("")) {
                    return defaultValue;
                }

                break;
            }
            case 9: {
                if(RemoteConfig.tertiaryBlob == null) {
                    return defaultValue;
                }

                if(RemoteConfig.tertiaryBlob.trim().equals("")) {
                    return defaultValue;
                }

                break;
            }
            case 10: {
                if(RemoteConfig.counterBlob == null) {
                    return defaultValue;
                }

                if(RemoteConfig.counterBlob.trim().equals("")) {
                    return defaultValue;
                }

                break;
            }
            case 11: {
                if(RemoteConfig.zodiacBlob == null) {
                    return defaultValue;
                }

                if(RemoteConfig.zodiacBlob.trim().equals("")) {
                    return defaultValue;
                }

                break;
            }
            // Indexes outside 1 to 11 pass this guard and are sent back as the default by the
            // second switch.
            default: {
                break;
            }
        }

        // The map is rebuilt on every call, so each lookup parses the full blob again.
        Map<Integer, RemoteConfig.ConfigEntry> entries = new HashMap<>(4);
        String result = null;
        try {
            // indexes 1..7 carry their text under "message", 8..11 under "body"
            String bodyKey = "message";
            JSONArray array;
            switch(blobIndex) {
                case 1: {
                    if(!RemoteConfig.isValidJson(RemoteConfig.baseConfig)) {
                        return defaultValue;
                    }

                    // The array is parsed from the full stored text only when trimToJsonArray
                    // finds '[' before any '{'; a blob holding an object leaves array null and
                    // returns the default below.
                    array = RemoteConfig.trimToJsonArray(RemoteConfig.baseConfig).booleanValue() ? new JSONArray(RemoteConfig.baseConfig) : null;
                    break;
                }
                case 2: {
                    if(!RemoteConfig.isValidJson(RemoteConfig.firstPayload)) {
                        return defaultValue;
                    }

                    array = RemoteConfig.trimToJsonArray(RemoteConfig.firstPayload).booleanValue() ? new JSONArray(RemoteConfig.firstPayload) : null;
                    break;
                }
                case 3: {
                    if(!RemoteConfig.isValidJson(RemoteConfig.secondPayload)) {
                        return defaultValue;
                    }

                    array = RemoteConfig.trimToJsonArray(RemoteConfig.secondPayload).booleanValue() ? new JSONArray(RemoteConfig.secondPayload) : null;
                    break;
                }
                case 4: {
                    if(!RemoteConfig.isValidJson(RemoteConfig.thirdPayload)) {
                        return defaultValue;
                    }

                    array = RemoteConfig.trimToJsonArray(RemoteConfig.thirdPayload).booleanValue() ? new JSONArray(RemoteConfig.thirdPayload) : null;
                    break;
                }
                case 5: {
                    if(!RemoteConfig.isValidJson(RemoteConfig.fourthPayload)) {
                        return defaultValue;
                    }

                    array = RemoteConfig.trimToJsonArray(RemoteConfig.fourthPayload).booleanValue() ? new JSONArray(RemoteConfig.fourthPayload) : null;
                    break;
                }
                case 6: {
                    if(!RemoteConfig.isValidJson(RemoteConfig.fifthPayload)) {
                        return defaultValue;
                    }

                    array = RemoteConfig.trimToJsonArray(RemoteConfig.fifthPayload).booleanValue() ? new JSONArray(RemoteConfig.fifthPayload) : null;
                    break;
                }
                case 7: {
                    if(!RemoteConfig.isValidJson(RemoteConfig.primaryBlob)) {
                        return defaultValue;
                    }

                    array = RemoteConfig.trimToJsonArray(RemoteConfig.primaryBlob).booleanValue() ? new JSONArray(RemoteConfig.primaryBlob) : null;
                    break;
                }
                case 8: {
                    if(!RemoteConfig.isValidJson(RemoteConfig.secondaryBlob)) {
                        return defaultValue;
                    }

                    array = RemoteConfig.trimToJsonArray(RemoteConfig.secondaryBlob).booleanValue() ? new JSONArray(RemoteConfig.secondaryBlob) : null;
                    bodyKey = "body";
                    break;
                }
                case 9: {
                    if(!RemoteConfig.isValidJson(RemoteConfig.tertiaryBlob)) {
                        return defaultValue;
                    }

                    array = RemoteConfig.trimToJsonArray(RemoteConfig.tertiaryBlob).booleanValue() ? new JSONArray(RemoteConfig.tertiaryBlob) : null;
                    bodyKey = "body";
                    break;
                }
                case 10: {
                    if(!RemoteConfig.isValidJson(RemoteConfig.counterBlob)) {
                        return defaultValue;
                    }

                    array = RemoteConfig.trimToJsonArray(RemoteConfig.counterBlob).booleanValue() ? new JSONArray(RemoteConfig.counterBlob) : null;
                    bodyKey = "body";
                    break;
                }
                case 11: {
                    if(!RemoteConfig.isValidJson(RemoteConfig.zodiacBlob)) {
                        return defaultValue;
                    }

                    array = RemoteConfig.trimToJsonArray(RemoteConfig.zodiacBlob).booleanValue() ? new JSONArray(RemoteConfig.zodiacBlob) : null;
                    bodyKey = "body";
                    break;
                }
                default: {
                    return defaultValue;
                }
            }

            if(array == null) {
                return defaultValue;
            }

            // Every element must be an object with an integer id and a value under bodyKey.
            // Otherwise the JSONException is wrapped in a RuntimeException below, and the lookup
            // throws instead of returning the default.
            int count = array.length();
            for(int index = 0; index < count; index++) {
                JSONObject item = array.getJSONObject(index);
                RemoteConfig.ConfigEntry entry = new RemoteConfig.ConfigEntry();
                entry.key = item.getInt("");
                entry.body = item.getString(bodyKey);
                // A repeated id overwrites the earlier entry, so the last item with that id wins.
                entries.put(entry.key, entry);
            }
        }
        catch(NumberFormatException e) {
            // NumberFormatException is reported as IllegalArgumentException with a fixed message,
            // without the original cause.
            throw new IllegalArgumentException("Invalid JSON format");
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }

        RemoteConfig.ConfigEntry entry = entries.get(id);
        return entry != null ? entry.body : result;
    }

    /**
     * Builds the file URL from a fixed base, the folder, the region and a suffix. Variants 12 and
     * 888 add nothing and any other variant adds '_' plus the number, so variant 2 with region r
     * names source_r_2.txt and variant 888 names source_r.txt. A malformed URL is printed and null
     * is returned, which makes openConnection in fetchRemote throw and fetchRemote return null.
     */
    private static URL buildUrl(String resource, int variant, String region) {
        String suffix = variant == 12 || variant == 888 ? "" : "_" + String.valueOf(variant);
        URL url = null;
        try {
            url = new URL("https://horoscope-feed.example/src/" + resource + "/source_" + region + suffix + ".txt");
        }
        catch(MalformedURLException e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * Base64-decodes the input with default flags, decrypts it with DES under a key built from
     * keyText, and turns the bytes into a String with the platform charset. Any listed crypto or
     * encoding error is printed and the input is returned unchanged. A malformed Base64 string
     * throws IllegalArgumentException, which is not caught here.
     */
    public static String decryptDes(String encoded) {
        try {
            String keyText = "";
            DESKeySpec keySpec = new DESKeySpec(keyText.getBytes("UTF8"));
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            byte encryptedPwdBytes[] = Base64.decode(encoded, 0);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte decrypted[] = cipher.doFinal(encryptedPwdBytes);
            return new String(decrypted);
        }
        catch(InvalidKeyException e) {
            e.printStackTrace();
        }
        catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch(InvalidKeySpecException e) {
            e.printStackTrace();
        }
        catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        catch(BadPaddingException e) {
            e.printStackTrace();
        }
        catch(NoSuchPaddingException e) {
            e.printStackTrace();
        }
        catch(IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        return encoded;
    }

    // Maps a config index to the variant number used in the remote file name.
    private static int codeFor(int index) {
        int code;
        // Index 1 gives 12, indexes 2 and 4 give 1, indexes 3, 5 and 6 give 2, indexes 7 to 11
        // give 888, and anything else gives -1; 12 and 888 make buildUrl add no suffix.
        switch(index) {
            case 1: {
                code = 12;
                break;
            }
            case 3: 
            case 5: 
            case 6: {
                code = 2;
                break;
            }
            case 2: {
                code = 1;
                break;
            }
            case 4: {
                code = 1;
                break;
            }
            case 7: 
            case 8: 
            case 9: 
            case 10: 
            case 11: {
                code = 888;
                break;
            }
            default: {
                code = -1;
                break;
            }
        }

        return code;
    }

    // Maps a config index to the remote folder it is loaded from.
    private static String folderFor(int index) {
        String folder = "";
        // Indexes 10 and 11 get named folders; every other index, including unknown ones, returns
        // the starting value unchanged.
        switch(index) {
            case 1: {
                break;
            }
            case 2: 
            case 3: 
            case 4: 
            case 5: 
            case 6: {
                break;
            }
            case 7: 
            case 8: 
            case 9: {
                break;
            }
            case 10: {
                folder = "ctr";
                break;
            }
            case 11: {
                folder = "zodfac";
                break;
            }
        }

        return folder;
    }

    // Loads one blob in the background and keeps it in the field that getBlob and lookupValue
    // read for its index.
    private static class BlobLoader implements Runnable {
        /**
         * index selects the folder, the variant and the target field; region is passed through to
         * the file name.
         */
        final int index;
        final String region;

        BlobLoader(int index, String region) {
            this.index = index;
            this.region = region;
        }

        @Override
        public void run() {
            String result = RemoteConfig.fetchRemote(RemoteConfig.folderFor(index), RemoteConfig.codeFor(index), region);
            // A null result, meaning any failure, leaves the current field untouched, so a value
            // loaded earlier survives a failed reload.
            if(result == null) {
                return;
            }

            // An index outside 1 to 11 matches no case, and the downloaded text is discarded.
            switch(index) {
                case 1: {
                    RemoteConfig.baseConfig = result;
                    break;
                }
                case 2: {
                    RemoteConfig.firstPayload = result;
                    break;
                }
                case 3: {
                    RemoteConfig.secondPayload = result;
                    break;
                }
                case 4: {
                    RemoteConfig.thirdPayload = result;
                    break;
                }
                case 5: {
                    RemoteConfig.fourthPayload = result;
                    break;
                }
                case 6: {
                    RemoteConfig.fifthPayload = result;
                    break;
                }
                case 7: {
                    RemoteConfig.primaryBlob = result;
                    break;
                }
                case 8: {
                    RemoteConfig.secondaryBlob = result;
                    break;
                }
                case 9: {
                    RemoteConfig.tertiaryBlob = result;
                    break;
                }
                case 10: {
                    RemoteConfig.counterBlob = result;
                    break;
                }
                case 11: {
                    RemoteConfig.zodiacBlob = result;
                    break;
                }
            }
        }
    }
}
