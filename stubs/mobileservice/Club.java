// Stand-in for the club's mobile service, written from the app's callers: the in-memory club and one
// handler per endpoint. Field names follow the app's model classes (data_layer/http/model and others).
package mobileservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The club's whole state: seed arrays become tables of rows, and every other top-level seed value
 * becomes config. Changes live only in memory; nothing here writes the seed file back.
 */
final class Club {

    /** Result code for the LapisResponse header plus the body text. */
    static final class Reply {
        /**
         * Codes used here: 1 success, -1 no data, -2 server error or rejected input, -3 unreadable
         * date, -4 club offline, -6 refusal with a message. 0 occurs only in NOT_SERVED.
         */
        final int code;
        final String body;

        Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }

        /** Not an endpoint of this service: HTTP 404 without a LapisResponse header. */
        static final Reply NOT_SERVED = new Reply(0, "");

        static Reply ok(JsonElement e) { return new Reply(1, GSON.toJson(e)); }
        static Reply okText(String raw) { return new Reply(1, raw); }               // shown as is by the caller
        static Reply okString(String s) { return new Reply(1, GSON.toJson(s)); }   // read as a JSON string
        static Reply noData() { return new Reply(-1, ""); }
        /**
         * fail sends the message raw and failString sends it as a quoted JSON string; which one a
         * handler picks decides how the body must be read.
         */
        static Reply fail(String raw) { return new Reply(-6, raw); }
        static Reply failString(String s) { return new Reply(-6, GSON.toJson(s)); }
        /**
         * The body carries the exception's toString, so its class name and message reach the app.
         */
        static Reply serverError(Exception e) { return new Reply(-2, GSON.toJson("Sunucu hatası: " + e)); }
    }

    private interface Handler {
        Reply handle(Map<String, String> p);
    }

    /**
     * serializeNulls keeps the JSON nulls that pick and addProperty(null) put in, instead of
     * dropping those keys; disableHtmlEscaping leaves characters such as '<' and '=' as they are.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * Stored dates use this form: no fraction, no zone, always with seconds.
     */
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter DMY_HMS = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * ARGB ints with full alpha. As Java ints they are negative, and that is how they appear in
     * JSON.
     */
    private static final int GREEN = 0xFF43A047, GREY = 0xFF9E9E9E;
    /** Endpoints that still answer while the club is offline (settings.offline). */
    private static final Set<String> ALWAYS_ON = new HashSet<>(Arrays.asList("MobileLogin", "RemoteConfig", "PushSettings",
            "LapisAds", "QRCodeSettings", "RegisterDeviceToken", "DeleteToken", "DeleteEndpoint", "ChatTimes", "OfflineStatus", "TestApi"));

    /**
     * One list per seed array, keyed by its name; table() adds empty ones on first use.
     */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final JsonObject config;
    private final Map<String, Handler> gets = new HashMap<>();
    private final Map<String, Handler> posts = new HashMap<>();
    /**
     * Every new id (messages, bookings, sales, purchases, court bookings) comes from this one
     * counter, so rows in the two booking tables never get the same new PlanID. Seed ids at or
     * above 10000 could clash with new ones.
     */
    private int nextId = 10000;

    // ---------------------------------------------------------------- loading

    static Club load(Path seed) throws IOException {
        // A seed file at the given path wins. Otherwise club.json next to this class on the
        // classpath is read, and an IOException follows when neither exists. The seed must be a
        // JSON object.
        if (Files.exists(seed)) {
            try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
                return new Club(JsonParser.parseReader(r).getAsJsonObject());
            }
        }
        InputStream in = Club.class.getResourceAsStream("club.json");
        if (in == null) throw new IOException("seed file not found: " + seed.toAbsolutePath());
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Club(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    private Club(JsonObject seed) {
        // Dates are resolved before the split, so relative dates work in tables and config alike.
        // Every element of a top-level array must be an object, or getAsJsonObject throws.
        resolveDates(seed);
        JsonObject cfg = new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                tables.put(e.getKey(), rows);
            } else {
                cfg.add(e.getKey(), e.getValue());
            }
        }
        config = cfg;
        register();
    }

    /**
     * "D", an optional signed day offset, then an optional time. The sign is required: "D1" does
     * not match and stays text.
     */
    private static final Pattern REL = Pattern.compile("^D([+-]\\d+)?(?: (\\d{1,2}):(\\d{2}))?$");

    /** Seed dates may be relative to the start day: "D+1 18:00", "D-30", "D". They become ISO date-times. */
    private static void resolveDates(JsonElement e) {
        // Only string values of object fields are rewritten; a string that sits directly in an
        // array stays as it is. Days count from LocalDate.now() at load, so a seed "D-3" loaded on
        // the 10th becomes the 7th at 00:00:00.
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) resolveDates(x);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                JsonElement v = x.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    Matcher m = REL.matcher(v.getAsString());
                    if (m.matches()) {
                        LocalDateTime t = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).atStartOfDay();
                        // The pattern does not range-check hour or minute. "D 25:00" makes
                        // withHour throw, and the load fails.
                        if (m.group(2) != null) t = t.withHour(Integer.parseInt(m.group(2))).withMinute(Integer.parseInt(m.group(3)));
                        x.setValue(new JsonPrimitive(ISO.format(t)));
                    }
                } else {
                    resolveDates(v);
                }
            }
        }
    }

    synchronized Reply call(String endpoint, String method, Map<String, String> p) {
        // A name registered only for the other method still answers, so a GET-only endpoint also
        // takes POST. Only names in both maps split by method.
        Handler h = ("POST".equals(method) ? posts : gets).get(endpoint);
        if (h == null) h = ("POST".equals(method) ? gets : posts).get(endpoint);
        // This runs before the offline test, so unknown endpoints give NOT_SERVED even while
        // offline. A missing settings object counts as online.
        if (h == null) return Reply.NOT_SERVED; // e.g. GetLisans: never answered here
        if (bool(config.getAsJsonObject("settings"), "offline") && !ALWAYS_ON.contains(endpoint)) return offline();
        // A handler that throws part way keeps the changes it already made; nothing is rolled
        // back. Missing required parameters and unreadable stored dates surface here as -2.
        try {
            return h.handle(p);
        } catch (RuntimeException e) {
            return Reply.serverError(e);
        }
    }

    private Reply offline() {
        // The offline answer is code -4, with the same body that OfflineStatus returns with code
        // 1.
        JsonObject o = new JsonObject();
        o.addProperty("ServerText", str(config.getAsJsonObject("settings"), "openTimes"));
        o.add("offlineImage", JsonNull.INSTANCE);
        return new Reply(-4, GSON.toJson(o));
    }

    // ---------------------------------------------------------------- dispatcher

    private void register() {
        // config, push, chat, qr
        gets.put("TestApi", p -> Reply.okString(p.get("message")));
        // TestApi and QrAccessDevice are in both maps and so choose by method. The message comes
        // back as a JSON string, or as null when missing.
        posts.put("TestApi", p -> Reply.okString(p.get("message")));
        gets.put("RemoteConfig", p -> single(config.get("remoteConfig")));
        gets.put("PushSettings", p -> single(config.get("pushSettings")));
        gets.put("LapisAds", p -> single(config.get("ads")));
        gets.put("QRCodeSettings", p -> single(config.get("qrSettings")));
        gets.put("OfflineStatus", this::offlineStatus);
        gets.put("ChatTimes", this::chatTimes);
        posts.put("UserMessage", this::userMessage);
        posts.put("RegisterDeviceToken", this::registerDeviceToken);
        // The two delete endpoints match device rows on Token and on amazonEndpointId
        // respectively.
        posts.put("DeleteToken", p -> deleteDevices("Token", p.get("Token")));
        posts.put("DeleteEndpoint", p -> deleteDevices("amazonEndpointId", p.get("amazonEndpointId")));
        gets.put("QrAccessDevice", this::qrDevice);
        posts.put("QrAccessDevice", this::qrAuthorize);
        // member
        posts.put("MobileLogin", this::login);
        posts.put("UserPassword", this::changePassword);
        gets.put("MobileUserInfo", this::userInfo);
        posts.put("UserBirthday", this::birthday);
        posts.put("UserMeslek", p -> setMemberField(p, "meslek", "Meslek"));
        posts.put("UserEmail", p -> setMemberField(p, "email", "Email"));
        posts.put("UserCepTel", p -> setMemberField(p, "cepTel", "TelNo"));
        posts.put("UserEvAdres", p -> setMemberField(p, "adres", "Adres"));
        posts.put("UserWorkAdres", p -> setMemberField(p, "isAdresi", "Adres"));
        posts.put("UserWorkTel", p -> setMemberField(p, "isTel", "TelNo"));
        gets.put("GetUyeOlcumleri", this::measurements);
        // programs
        gets.put("UserCurrentProgram", this::currentProgram);
        gets.put("UserPastPrograms", this::pastPrograms);
        gets.put("GetProgramGunleri", this::programDays);
        gets.put("GetUyeEgzersizleri", this::cardioExercises);
        gets.put("GetUyeProgramDetay", this::programDetail);
        posts.put("ProgramGunAgirlikEkle", this::addWeight);
        // studio lessons
        gets.put("GetStudyoDersTesisleri", this::studioFacilities);
        gets.put("GetStudyoDersSeanslari", this::studioSessions);
        gets.put("GetCheckDersParticipants", this::studioParticipants);
        gets.put("GetKatilmaHakkiVarMi", this::studioRight);
        posts.put("StudyoDers", this::studioJoin);
        gets.put("GetStudyoDersRezervasyonlarim", this::studioBookings);
        gets.put("GetSatinAldigimStudyoDersler", this::studioCredits);
        posts.put("StudioDersSeansIptal", this::studioCancel);
        // diet
        gets.put("GetMusteriDiyetleri", this::diets);
        gets.put("GetMusteriDiyetGunleri", this::dietDays);
        gets.put("GetMusteriDiyetGunMenu", this::dietMenu);
        // service reservations
        gets.put("GetSatinAldigimHizmetler", this::purchasedServices);
        gets.put("GetUcretsizSatisiYapilabilenHizmetler", this::freeServices);
        gets.put("GetServisinRezerveEdilebilecegiSubeler", this::serviceBranches);
        gets.put("GetServisinRezerveEdilebilecegiTesisler", this::serviceFacilities);
        gets.put("GetTakvimeGoreSaatleri", this::calendarHours);
        gets.put("RezervasyonMekanlar", this::freePlaces);
        gets.put("ServisRezervasyonPersoneller", this::freeStaff);
        gets.put("GetMekanaUygunSaatler", this::placeHours);
        gets.put("GetServisiPersoneleUygunSaatler", this::staffHours);
        posts.put("Rezervasyon", this::book);
        gets.put("Rezervasyonlar", this::bookings);
        posts.put("RezervasyonIptal", this::cancelBooking);
        // balance and sales
        gets.put("GetBakiyeBilgileri", this::balance);
        gets.put("GetBonusBilgileri", this::bonus);
        gets.put("GetSatisHizmetGruplari", this::saleGroups);
        gets.put("GetSatisGrupHizmetler", this::saleServices);
        gets.put("GetHizmetPaketDetay", this::packageContents);
        posts.put("SatinAl", this::buy);
        // branch (court) reservations
        gets.put("GetBransHizmetGruplari", this::courtGroups);
        gets.put("GetBransRezervasyonSubeler", this::courtBranches);
        gets.put("GetBransRezervasyonTesisler", this::courtFacilities);
        gets.put("GetBransRezervasyonServisler", this::courtServices);
        gets.put("GetBransRezervasyonMekanlar", this::courtPlaces);
        gets.put("GetBransRezervasyonlari", this::courtOccupancy);
        gets.put("GetHizmetGrubuServisKurali", this::groupRules);
        gets.put("GetBransRezMekanUygunBosSaatler", this::courtFreeHours);
        gets.put("GetBransRezSaateUygunMekan", this::courtFreePlaces);
        posts.put("BransRezervasyon", this::courtBook);
        gets.put("GetBransRezervasyonlarim", this::courtBookings);
        posts.put("DeleteBranchReservation", this::courtCancel);
    }

    // ---------------------------------------------------------------- config, push, chat, qr

    private Reply offlineStatus(Map<String, String> p) {
        // OfflineStatus passes the gate in call, so it reports the offline state itself.
        if (bool(config.getAsJsonObject("settings"), "offline")) return offline();
        JsonObject o = new JsonObject();
        o.addProperty("ServerText", str(config.getAsJsonObject("settings"), "openTimes"));
        o.add("offlineImage", JsonNull.INSTANCE);
        return Reply.ok(o);
    }

    private Reply chatTimes(Map<String, String> p) {
        // ChatType compares case-insensitively, and a missing ChatType matches only rows whose
        // ChatType is empty or missing. SubeID 0 or missing lists every branch; a row without
        // SubeID matches only then.
        String type = p.getOrDefault("ChatType", "");
        int sube = num(p, "SubeID", 0);
        return list(rows("chatTimes", r -> str(r, "ChatType").equalsIgnoreCase(type) && (sube == 0 || num(r, "SubeID") == sube)));
    }

    private Reply userMessage(Map<String, String> p) {
        // user_id must name a member, and the body must hold more than whitespace. Parameters not
        // sent are stored as JSON null.
        if (find("uyeler", "MusteriID", num(p, "user_id", 0)) == null) return Reply.fail("Üye bulunamadı");
        if (str(p, "message_body").trim().isEmpty()) return Reply.fail("Boş mesaj gönderilemez");
        JsonObject m = new JsonObject();
        int id = nextId++;
        m.addProperty("server_id", id);
        for (String k : Arrays.asList("user_id", "user_sube_id", "message_order", "chat_type", "message_body", "lapis_sender_id"))
            m.addProperty(k, p.get(k));
        m.addProperty("received", ISO.format(LocalDateTime.now()));
        table("mesajlar").add(m);
        // The new id is answered as a JSON string, e.g. "10000" in quotes.
        return Reply.okString(String.valueOf(id));
    }

    private Reply registerDeviceToken(Map<String, String> p) {
        // A missing member or an empty Token answers -1, not a refusal message.
        int musteri = num(p, "MusteriID", 0);
        if (find("uyeler", "MusteriID", musteri) == null || str(p, "Token").isEmpty()) return Reply.noData();
        String device = str(p, "DeviceID");
        // Keeps one row per device and one per token. A request without DeviceID compares against
        // "", so it also replaces every stored row that lacks one.
        table("cihazlar").removeIf(d -> str(d, "DeviceID").equals(device) || str(d, "Token").equals(p.get("Token")));
        JsonObject d = new JsonObject();
        d.addProperty("MusteriID", musteri);
        for (String k : Arrays.asList("Token", "amazonEndpointId", "DeviceID", "OsType", "DeviceModel")) d.addProperty(k, p.get(k));
        table("cihazlar").add(d);
        return Reply.okString("OK");
    }

    /** The app parses a 1 answer of DeleteToken/DeleteEndpoint as PushSettings; the body "null" keeps it from re-registering. */
    private Reply deleteDevices(String key, String value) {
        if (value == null || value.isEmpty()) return Reply.noData();
        // Removes every matching row. If none is removed, the answer is -1.
        boolean removed = table("cihazlar").removeIf(d -> value.equals(str(d, key)));
        return removed ? Reply.okText("null") : Reply.noData();
    }

    private Reply qrDevice(Map<String, String> p) {
        // MusteriID is required here. qrAuthorize keeps at most one row per member.
        JsonObject d = find("qrCihazlari", "musteri_id", num(p, "MusteriID"));
        return d == null ? Reply.noData() : Reply.ok(pick(d, "device_id", "device_name", "device_manufacturer", "device_expiration"));
    }

    private Reply qrAuthorize(Map<String, String> p) {
        int musteri = num(p, "musteri_id", 0);
        if (find("uyeler", "MusteriID", musteri) == null) return Reply.fail("Üye bulunamadı");
        if (str(p, "device_id").isEmpty()) return Reply.fail("Cihaz bilgisi eksik");
        // The member's previous device is dropped, so only the latest authorization counts.
        table("qrCihazlari").removeIf(d -> num(d, "musteri_id") == musteri);
        JsonObject d = new JsonObject();
        d.addProperty("musteri_id", musteri);
        for (String k : Arrays.asList("device_id", "device_type", "device_name", "device_os", "device_manufacturer")) d.addProperty(k, p.get(k));
        // Epoch seconds 365 days ahead: now plus 31,536,000.
        d.addProperty("device_expiration", Instant.now().getEpochSecond() + 365L * 24 * 3600);
        table("qrCihazlari").add(d);
        return Reply.ok(pick(d, "device_id", "device_name", "device_manufacturer", "device_expiration"));
    }

    // ---------------------------------------------------------------- member

    private Reply login(Map<String, String> p) {
        // The user name is trimmed and matched case-insensitively; the password is matched
        // exactly. With duplicate names, the first matching row in seed order wins.
        String user = str(p, "userName").trim(), pass = str(p, "password");
        JsonObject m = first(rows("uyeler", r -> str(r, "userName").equalsIgnoreCase(user) && str(r, "password").equals(pass)));
        if (m == null) return Reply.fail("Kullanıcı adı veya şifre hatalı");
        JsonObject u = new JsonObject();
        u.addProperty("userNameSurname", str(m, "adiSoyadi"));
        u.addProperty("onlyUserSube", bool(m, "onlyUserSube"));
        u.addProperty("webUrl", str(config.getAsJsonObject("settings"), "webUrl"));
        u.addProperty("tesisId", num(m, "TesisID"));
        u.addProperty("subeId", num(m, "SubeID"));
        u.addProperty("userId", num(m, "MusteriID"));
        u.addProperty("userName", str(m, "userName"));
        u.addProperty("password", str(m, "password"));
        u.addProperty("userType", str(m, "userType"));
        // The same object that PushSettings answers with.
        u.add("PushParams", config.get("pushSettings"));
        return Reply.ok(u);
    }

    private Reply changePassword(Map<String, String> p) {
        JsonObject m = member(p);
        if (m == null) return Reply.noData();
        String pass = str(p, "newPass");
        // Counts UTF-16 chars of the untrimmed value: "abc" fails, "abcd" passes.
        if (pass.length() < 4) return Reply.fail("Şifre en az 4 karakter olmalıdır");
        m.addProperty("password", pass);
        return Reply.okString("Şifreniz değiştirildi");
    }

    /**
     * Each field is copied as text through str: numbers become their text and missing ones become
     * "". An object or array value here makes str throw.
     */
    private static final String[] INFO_FIELDS = {"adiSoyadi", "meslek", "sporDanismaniAdiSoyadi", "uyelikDanismaniAdiSoyadi", "cepTel",
            "evTel", "email", "dogumTarihi", "cinsiyet", "adres", "isAdresi", "isTel", "uyelikBakiye", "ekstraBakiye", "gecikenTutar",
            "uyelikTipi", "musteriKodu", "ekSureliBitisTarihi", "kalanMisafirSayisi", "sonUyelik", "girisUcreti", "yenilemeUcreti",
            "uyelikSozlesmesiDurumu"};

    private Reply userInfo(Map<String, String> p) {
        JsonObject m = member(p);
        if (m == null) return Reply.noData();
        JsonObject u = new JsonObject();
        for (String k : INFO_FIELDS) u.addProperty(k, str(m, k));
        // Age in whole years; an unreadable birth date gives "".
        LocalDateTime birth = date(str(m, "dogumTarihi"));
        u.addProperty("yas", birth == null ? "" : String.valueOf(java.time.Period.between(birth.toLocalDate(), LocalDate.now()).getYears()));
        LocalDateTime ek = date(str(m, "ekSureliBitisTarihi"));
        // Rewritten only when readable; otherwise the stored text copied from INFO_FIELDS stays.
        if (ek != null) u.addProperty("ekSureliBitisTarihi", DMY_HMS.format(ek));
        // Two decimals with '.', e.g. 12.5 becomes "12.50".
        u.addProperty("krediBakiye", money(dbl(m, "KrediBakiye")));
        u.addProperty("bonusBakiye", money(dbl(m, "BonusBakiye")));
        JsonObject sube = find("subeler", "SubeID", num(m, "SubeID"));
        u.addProperty("subeAdi", str(sube, "SubeAdi"));
        u.addProperty("subeId", num(m, "SubeID"));
        return Reply.ok(u);
    }

    private Reply birthday(Map<String, String> p) {
        JsonObject m = member(p);
        if (m == null) return Reply.noData();
        LocalDateTime t = date(str(p, "Tarih"));
        // A future date answers -2 with a message, not -6. The time of day is dropped when stored.
        if (t == null || t.isAfter(LocalDateTime.now())) return new Reply(-2, GSON.toJson("Geçersiz tarih"));
        m.addProperty("dogumTarihi", ISO.format(t.toLocalDate().atStartOfDay()));
        return Reply.okString("Doğum tarihiniz güncellendi");
    }

    private Reply setMemberField(Map<String, String> p, String field, String param) {
        JsonObject m = member(p);
        if (m == null) return Reply.noData();
        // The value is trimmed. Only "email" and fields ending in "Tel" (cepTel, isTel) are
        // checked; address fields accept anything, even empty text.
        String v = str(p, param).trim();
        if (field.equals("email") && !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return new Reply(-2, GSON.toJson("Geçersiz e-posta"));
        // Seven or more of digits, space, '+', '(', ')' or '-': "0212 555 44 33" passes, "12345"
        // fails.
        if (field.endsWith("Tel") && !v.matches("[0-9 +()-]{7,}")) return new Reply(-2, GSON.toJson("Geçersiz telefon"));
        m.addProperty(field, v);
        return Reply.okString("Bilgileriniz güncellendi");
    }

    private Reply measurements(Map<String, String> p) {
        // MusteriID is required. Every OlcumTarihi must be readable, or formatting null throws and
        // the whole list fails with -2.
        int musteri = num(p, "MusteriID");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows("olcumler", r -> num(r, "MusteriID") == musteri)) {
            JsonObject o = pick(r, "OlcumID", "Agirlik", "YagOrani", "YagAgirligi", "SiviAgirligi", "YagDisiAgirlik", "KasAgirligi");
            o.addProperty("OlcumTarihi", DMY.format(date(str(r, "OlcumTarihi"))));
            out.add(o);
        }
        return list(out);
    }

    // ---------------------------------------------------------------- programs

    private JsonObject programOut(JsonObject r) {
        // Both program dates must be readable, or the request fails with -2. trainerName is ""
        // when the staff row is missing.
        JsonObject o = pick(r, "uyeProgramId", "aciklama", "personelId", "programGrubuId", "programGrubuAdi", "guncel");
        o.addProperty("baslangicTarihi", DMY_HMS.format(date(str(r, "baslangicTarihi"))));
        o.addProperty("bitisTarihi", DMY_HMS.format(date(str(r, "bitisTarihi"))));
        o.addProperty("trainerName", str(find("personeller", "PersonelID", num(r, "personelId")), "PersonelAdiSoyadi"));
        return o;
    }

    private Reply currentProgram(Map<String, String> p) {
        int musteri = num(p, "MusteriID");
        // With several current programs, the first in seed order is shown.
        JsonObject r = first(rows("programlar", x -> num(x, "MusteriID") == musteri && bool(x, "guncel")));
        return r == null ? Reply.noData() : Reply.ok(programOut(r));
    }

    private Reply pastPrograms(Map<String, String> p) {
        int musteri = num(p, "MusteriID");
        return list(rows("programlar", x -> num(x, "MusteriID") == musteri && !bool(x, "guncel")).stream()
                .map(this::programOut).collect(Collectors.toList()));
    }

    /** Day names of a program (the app passes a day on as a String). */
    private Reply programDays(Map<String, String> p) {
        int prog = num(p, "UyeProgramID");
        // Day names are collected from both tables and de-duplicated in first-seen order. They are
        // compared exactly here, so spellings that sameDay treats as one still appear twice.
        Set<String> days = new LinkedHashSet<>();
        for (String t : Arrays.asList("programDetaylari", "egzersizler"))
            for (JsonObject r : rows(t, x -> num(x, "UyeProgramID") == prog)) days.add(str(r, "Gun"));
        JsonArray a = new JsonArray();
        days.forEach(a::add);
        return a.size() == 0 ? Reply.noData() : Reply.ok(a);
    }

    /** ProgramGun sends the day with spaces replaced by "-". */
    private static boolean sameDay(String a, String b) {
        // "Gun-1" and " gun 1" count as the same day.
        return a.replace('-', ' ').trim().equalsIgnoreCase(b.replace('-', ' ').trim());
    }

    private Reply cardioExercises(Map<String, String> p) {
        int prog = num(p, "UyeProgramID");
        String gun = str(p, "Gun");
        // UyeID comes from the program's owner; an unknown program gives 0.
        JsonObject program = find("programlar", "uyeProgramId", prog);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows("egzersizler", x -> num(x, "UyeProgramID") == prog && sameDay(str(x, "Gun"), gun))) {
            // Copied so that the stored row gets no UyeID.
            JsonObject o = r.deepCopy();
            o.addProperty("UyeID", num(program, "MusteriID"));
            out.add(o);
        }
        return list(out);
    }

    private Reply programDetail(Map<String, String> p) {
        int prog = num(p, "UyeProgramID");
        String gun = str(p, "Gun");
        return list(rows("programDetaylari", x -> num(x, "UyeProgramID") == prog && sameDay(str(x, "Gun"), gun)));
    }

    private Reply addWeight(Map<String, String> p) {
        JsonObject d = find("programDetaylari", "UyeProgramDetayID", num(p, "UyeProgramDetayID"));
        if (d == null) return Reply.noData();
        // The weight is stored as trimmed text and is not checked to be a number.
        if (str(p, "Agirlik").trim().isEmpty()) return Reply.failString("Ağırlık girilmedi");
        d.addProperty("Agirlik", str(p, "Agirlik").trim());
        return Reply.okString("Ağırlık kaydedildi");
    }

    // ---------------------------------------------------------------- studio lessons

    private Reply studioFacilities(Map<String, String> p) {
        // A TesisID or SubeID that is 0 or missing means no filter. Only facilities with Studyo
        // true are listed.
        int tesis = num(p, "TesisID", 0), sube = num(p, "SubeID", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows("tesisler", x -> bool(x, "Studyo") && (tesis == 0 || num(x, "TesisID") == tesis)
                && (sube == 0 || num(x, "SubeID") == sube)))
            out.add(pick(t, "TesisID", "TesisAdi", "DaysToReserve", "RezervasyonEkraniZamanDilimi"));
        return list(out);
    }

    private int joined(int seans) {
        return rows("katilimlar", k -> num(k, "SeansID") == seans).size();
    }

    private boolean hasJoined(int seans, int musteri) {
        return !rows("katilimlar", k -> num(k, "SeansID") == seans && num(k, "MusteriID") == musteri).isEmpty();
    }

    private Reply studioSessions(Map<String, String> p) {
        // TesisID, Year and Month are required; MusteriID is not. Every session of the facility
        // needs a readable BaslangicSaati.
        int tesis = num(p, "TesisID"), year = num(p, "Year"), month = num(p, "Month"), musteri = num(p, "MusteriID", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : rows("seanslar", x -> num(x, "TesisID") == tesis)) {
            LocalDateTime start = date(str(s, "BaslangicSaati"));
            if (start.getYear() != year || start.getMonthValue() != month) continue;
            int id = num(s, "FixPlanlarStudyoSeansID");
            JsonObject o = pick(s, "FixPlanlarStudyoSeansID", "FixPlanID", "SinifAdi", "BaslangicSaati", "BitisSaati", "MekanID",
                    "EgitmenID", "PlanRengi");
            o.addProperty("DersAdi", str(find("dersler", "DersID", num(s, "DersID")), "DersAdi"));
            o.addProperty("MekanAdi", str(find("mekanlar", "MekanID", num(s, "MekanID")), "MekanAdi"));
            o.addProperty("EgitmenAdiSoyadi", str(find("personeller", "PersonelID", num(s, "EgitmenID")), "PersonelAdiSoyadi"));
            // The member's own booking takes precedence over a full session: status 3, then 2 when
            // participants reach Kontenjan, else 1. A missing Kontenjan reads 0, so such a session
            // always counts as full.
            boolean mine = hasJoined(id, musteri), full = joined(id) >= num(s, "Kontenjan");
            o.addProperty("SeansDurumuID", mine ? 3 : full ? 2 : 1);
            o.addProperty("SeansDurumu", mine ? "Kayıtlı" : full ? "Dolu" : "Açık");
            // Own sessions are recoloured, overriding the stored PlanRengi.
            if (mine) o.addProperty("PlanRengi", GREEN);
            out.add(o);
        }
        return list(out);
    }

    private Reply studioParticipants(Map<String, String> p) {
        // Here the session id comes in as FixPlanSeansID, unlike SeansID elsewhere.
        JsonObject s = find("seanslar", "FixPlanlarStudyoSeansID", num(p, "FixPlanSeansID"));
        if (s == null) return Reply.noData();
        JsonObject o = new JsonObject();
        o.addProperty("VarsayilanKontenjan", num(s, "Kontenjan"));
        o.addProperty("katildi", joined(num(s, "FixPlanlarStudyoSeansID")));
        return Reply.ok(o);
    }

    private JsonObject studioCredit(int musteri, int ders) {
        // Only the first row for this member and lesson is read or changed.
        return first(rows("studyoHaklari", h -> num(h, "MusteriID") == musteri && num(h, "DersID") == ders));
    }

    /** Why member may not join the session, or null when they may. */
    private String studioRefusal(JsonObject s, int musteri) {
        // The order decides the message. A past session is refused as past even when the member is
        // booked or it is full, and a booked member of a full session gets the already-booked
        // message. A credit count of 0 or below is refused like no credit at all.
        int id = num(s, "FixPlanlarStudyoSeansID");
        if (!date(str(s, "BaslangicSaati")).isAfter(LocalDateTime.now())) return "Başlamış veya geçmiş bir derse katılamazsınız";
        if (hasJoined(id, musteri)) return "Bu derse zaten kayıtlısınız";
        if (joined(id) >= num(s, "Kontenjan")) return "Dersin kontenjanı dolu";
        JsonObject credit = studioCredit(musteri, num(s, "DersID"));
        if (credit == null || num(credit, "Adet") <= 0) return "Bu ders için katılım hakkınız bulunmamaktadır";
        return null;
    }

    private Reply studioRight(Map<String, String> p) {
        JsonObject s = find("seanslar", "FixPlanlarStudyoSeansID", num(p, "SeansID"));
        JsonObject m = member(p);
        if (s == null || m == null) return Reply.noData();
        String why = studioRefusal(s, num(m, "MusteriID"));
        JsonObject o = new JsonObject();
        // KatilimHakki is true exactly when studioRefusal found nothing.
        o.addProperty("KatilimHakki", why == null);
        o.addProperty("SonucMesaji", why == null ? "Bu derse katılabilirsiniz" : why);
        return Reply.ok(o);
    }

    private Reply studioJoin(Map<String, String> p) {
        JsonObject s = find("seanslar", "FixPlanlarStudyoSeansID", num(p, "SeansID"));
        JsonObject m = member(p);
        if (s == null || m == null) return Reply.noData();
        int musteri = num(m, "MusteriID");
        String why = studioRefusal(s, musteri);
        if (why != null) return Reply.fail(why);
        // studioRefusal passed, so a credit row with Adet above 0 exists here; each join spends
        // one credit.
        JsonObject credit = studioCredit(musteri, num(s, "DersID"));
        credit.addProperty("Adet", num(credit, "Adet") - 1);
        JsonObject k = new JsonObject();
        k.addProperty("SeansID", num(s, "FixPlanlarStudyoSeansID"));
        k.addProperty("MusteriID", musteri);
        table("katilimlar").add(k);
        // Answered as raw text, not as a JSON string.
        return Reply.okText("Derse kaydınız alındı");
    }

    private Reply studioBookings(Map<String, String> p) {
        int musteri = num(p, "MusteriID");
        // RezervasyonDurumu 1, missing or malformed lists sessions not yet started; any other
        // value lists started and past ones. A session that starts exactly now counts as started.
        boolean pending = num(p, "RezervasyonDurumu", 1) == 1;
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : rows("katilimlar", x -> num(x, "MusteriID") == musteri)) {
            JsonObject s = find("seanslar", "FixPlanlarStudyoSeansID", num(k, "SeansID"));
            // Participations of deleted sessions are skipped silently.
            if (s == null) continue;
            LocalDateTime start = date(str(s, "BaslangicSaati")), end = date(str(s, "BitisSaati"));
            if (start.isAfter(now) != pending) continue;
            JsonObject o = new JsonObject();
            o.addProperty("SeansID", num(s, "FixPlanlarStudyoSeansID"));
            JsonObject tesis = find("tesisler", "TesisID", num(s, "TesisID"));
            o.addProperty("SubeAdi", str(find("subeler", "SubeID", num(tesis, "SubeID")), "SubeAdi"));
            o.addProperty("DersAdi", str(find("dersler", "DersID", num(s, "DersID")), "DersAdi"));
            o.addProperty("Tarih", DMY.format(start));
            o.addProperty("BaslangicSaati", HM.format(start));
            o.addProperty("BitisSaati", HM.format(end));
            o.addProperty("EgitmenAdiSoyadi", str(find("personeller", "PersonelID", num(s, "EgitmenID")), "PersonelAdiSoyadi"));
            out.add(o);
        }
        return list(out);
    }

    private Reply studioCredits(Map<String, String> p) {
        int musteri = num(p, "MusteriID");
        List<JsonObject> out = new ArrayList<>();
        // Only lesson credits above 0 are listed.
        for (JsonObject h : rows("studyoHaklari", x -> num(x, "MusteriID") == musteri && num(x, "Adet") > 0)) {
            JsonObject o = pick(h, "DersID", "Adet");
            o.addProperty("DersAdi", str(find("dersler", "DersID", num(h, "DersID")), "DersAdi"));
            out.add(o);
        }
        return list(out);
    }

    private Reply studioCancel(Map<String, String> p) {
        int musteri = num(p, "MusteriID"), seans = num(p, "SeansID");
        JsonObject s = find("seanslar", "FixPlanlarStudyoSeansID", seans);
        // Allowed only before the session starts. The credit comes back; if there is no row, one
        // is made at 0, so the member ends with 1.
        if (s == null || !hasJoined(seans, musteri)) return Reply.fail("Bu derse ait kaydınız bulunamadı");
        if (!date(str(s, "BaslangicSaati")).isAfter(LocalDateTime.now())) return Reply.fail("Geçmiş bir dersin kaydı iptal edilemez");
        table("katilimlar").removeIf(k -> num(k, "SeansID") == seans && num(k, "MusteriID") == musteri);
        JsonObject credit = studioCredit(musteri, num(s, "DersID"));
        if (credit == null) credit = newCredit(musteri, num(s, "DersID"));
        credit.addProperty("Adet", num(credit, "Adet") + 1);
        return Reply.okText("Ders kaydınız iptal edildi");
    }

    private JsonObject newCredit(int musteri, int ders) {
        JsonObject c = new JsonObject();
        c.addProperty("MusteriID", musteri);
        c.addProperty("DersID", ders);
        c.addProperty("Adet", 0);
        table("studyoHaklari").add(c);
        return c;
    }

    // ---------------------------------------------------------------- diet

    private Reply diets(Map<String, String> p) {
        // MusteriID is required. Both diet dates must be readable, or the list fails with -2.
        int musteri = num(p, "MusteriID");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : rows("diyetler", x -> num(x, "MusteriID") == musteri)) {
            JsonObject o = pick(d, "DiyetID", "DiyetAdi", "MusteriDiyetDurumID", "DurumAdi");
            o.addProperty("DiyetBaslangicTarihi", DMY.format(date(str(d, "DiyetBaslangicTarihi"))));
            o.addProperty("DiyetBitisTarihi", DMY.format(date(str(d, "DiyetBitisTarihi"))));
            out.add(o);
        }
        return list(out);
    }

    private boolean ownsDiet(Map<String, String> p) {
        // Both DiyetID and MusteriID are required. Another member's diet answers -1, as if it did
        // not exist.
        JsonObject d = find("diyetler", "DiyetID", num(p, "DiyetID"));
        return d != null && num(d, "MusteriID") == num(p, "MusteriID");
    }

    private Reply dietDays(Map<String, String> p) {
        int diet = num(p, "DiyetID");
        return ownsDiet(p) ? list(rows("diyetGunleri", x -> num(x, "DiyetID") == diet)) : Reply.noData();
    }

    private Reply dietMenu(Map<String, String> p) {
        // Gun is a number here, unlike the program days.
        int diet = num(p, "DiyetID"), gun = num(p, "Gun");
        if (!ownsDiet(p)) return Reply.noData();
        return list(rows("diyetMenuleri", x -> num(x, "DiyetID") == diet && num(x, "Gun") == gun).stream()
                .map(x -> pick(x, "DiyetDetayID", "DiyetID", "Ogun", "BaslangicSaati", "BitisSaati", "Yiyecek")).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- service reservations

    private List<Integer> ids(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        // A null object or a missing key gives an empty list; the value must be an array of
        // integers.
        if (o != null && o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsInt());
        return out;
    }

    private List<JsonObject> serviceResources(JsonObject hizmet, String table, String idKey, int tesis) {
        // The list read depends on the table name: "mekanlar" reads Mekanlar, anything else reads
        // Personeller. tesis 0 means no facility filter.
        List<Integer> allowed = ids(hizmet, table.equals("mekanlar") ? "Mekanlar" : "Personeller");
        return rows(table, r -> allowed.contains(num(r, idKey)) && (tesis == 0 || num(r, "TesisID") == tesis));
    }

    /** True when no booking of the place (service or court booking) or of the staff member overlaps [start, end). */
    private boolean isFree(String key, int id, LocalDateTime start, LocalDateTime end, int exceptPlanID) {
        // Intervals are half-open: a booking from 10:00 to 11:00 leaves 11:00–11:30 free but
        // blocks 10:30–11:30. Places are checked against both service and court bookings; staff
        // only against service bookings.
        for (String t : key.equals("MekanID") ? Arrays.asList("rezervasyonlar", "bransRezervasyonlari") : Arrays.asList("rezervasyonlar")) {
            for (JsonObject r : table(t)) {
                // exceptPlanID skips the booking being changed. With 0, rows lacking PlanID (read
                // as 0) are skipped too.
                if (num(r, key) != id || num(r, "PlanID") == exceptPlanID) continue;
                if (date(str(r, "BaslangicSaati")).isBefore(end) && date(str(r, "BitisSaati")).isAfter(start)) return false;
            }
        }
        return true;
    }

    /**
     * The facility's slot starts on that day that are still ahead of now and leave room for minutes before closing
     * (closing = last slot + RezervasyonEkraniZamanDilimi).
     */
    private List<LocalDateTime> slots(JsonObject tesis, LocalDate day, int minutes) {
        // Example: Saatler "09:00" to "21:00" with RezervasyonEkraniZamanDilimi 60 closes at
        // 22:00. For 90 minutes, 20:00 (ends 21:30) is kept and 21:00 (ends 22:30) is not.
        List<LocalDateTime> out = new ArrayList<>();
        if (tesis == null || day == null) return out;
        LocalDateTime now = LocalDateTime.now();
        // Saatler must exist and hold "HH:mm" strings with two-digit hours; "9:00" fails to parse
        // and the request answers -2. Closing time comes from the last entry, whatever the order.
        JsonArray saatler = tesis.getAsJsonArray("Saatler");
        if (saatler.size() == 0) return out;
        LocalDateTime close = day.atTime(LocalTime.parse(saatler.get(saatler.size() - 1).getAsString(), HM))
                .plusMinutes(num(tesis, "RezervasyonEkraniZamanDilimi"));
        for (JsonElement e : saatler) {
            LocalDateTime t = day.atTime(LocalTime.parse(e.getAsString(), HM));
            // A slot that starts exactly now is dropped.
            if (t.isAfter(now) && !t.plusMinutes(minutes).isAfter(close)) out.add(t);
        }
        return out;
    }

    private Reply hours(List<LocalDateTime> times, boolean isoForm) {
        // isoForm gives full date-times (court hours); otherwise "HH:mm". No hours at all answers
        // -1.
        JsonArray a = new JsonArray();
        for (LocalDateTime t : times) a.add(isoForm ? ISO.format(t) : HM.format(t));
        return a.size() == 0 ? Reply.noData() : Reply.ok(a);
    }

    private Reply purchasedServices(Map<String, String> p) {
        int musteri = num(p, "MusteriID");
        // Positive purchases of the same service are merged in first-seen order, e.g. counts 3 and
        // 2 give one entry with HizmetAdedi 5. A missing service row yields null fields.
        Map<Integer, JsonObject> byService = new java.util.LinkedHashMap<>();
        for (JsonObject s : rows("satinAlinanlar", x -> num(x, "MusteriID") == musteri && num(x, "Adet") > 0)) {
            JsonObject h = find("hizmetler", "HizmetID", num(s, "HizmetID"));
            JsonObject o = byService.computeIfAbsent(num(s, "HizmetID"), k -> {
                JsonObject n = pick(h, "HizmetID", "HizmetAdi", "PersonelSayisi", "UseTakvimeGore", "UsePersoneleGore", "UseMekanaGore");
                n.addProperty("HizmetAdedi", 0);
                return n;
            });
            o.addProperty("HizmetAdedi", num(o, "HizmetAdedi") + num(s, "Adet"));
        }
        return list(new ArrayList<>(byService.values()));
    }

    private Reply freeServices(Map<String, String> p) {
        int grup = num(p, "HizmetGrupID", 0);
        // Free services are those with list price 0 and HizmetTurID 1, the type that buy sells as
        // a single purchase.
        return list(rows("hizmetler", h -> dbl(h, "ListeFiyati") == 0 && num(h, "HizmetTurID") == 1
                && (grup == 0 || num(h, "HizmetGrupID") == grup)).stream().map(h -> {
            JsonObject o = pick(h, "HizmetID", "HizmetAdi", "ServisKurali");
            o.addProperty("Sure", num(h, "IslemSuresi"));
            return o;
        }).collect(Collectors.toList()));
    }

    private Reply serviceBranches(Map<String, String> p) {
        JsonObject h = find("hizmetler", "HizmetID", num(p, "HizmetID"));
        Set<Integer> subes = new HashSet<>();
        // A listed facility that does not exist adds SubeID 0.
        for (int t : ids(h, "Tesisler")) subes.add(num(find("tesisler", "TesisID", t), "SubeID"));
        return list(rows("subeler", s -> subes.contains(num(s, "SubeID"))).stream()
                .map(s -> pick(s, "SubeID", "SubeAdi", "sube_telefon")).collect(Collectors.toList()));
    }

    private Reply serviceFacilities(Map<String, String> p) {
        JsonObject h = find("hizmetler", "HizmetID", num(p, "HizmetID"));
        // SubeID is required.
        int sube = num(p, "SubeID");
        List<Integer> allowed = ids(h, "Tesisler");
        return list(rows("tesisler", t -> allowed.contains(num(t, "TesisID")) && num(t, "SubeID") == sube).stream()
                .map(t -> pick(t, "TesisID", "TesisAdi", "RezervasyonEkraniZamanDilimi")).collect(Collectors.toList()));
    }

    /** Hours of the day at which some place or staff member of the facility that serves a reservable service is free. */
    private Reply calendarHours(Map<String, String> p) {
        JsonObject tesis = find("tesisler", "TesisID", num(p, "TesisID"));
        LocalDateTime day = date(str(p, "RezervasyonTarihi"));
        if (tesis == null || day == null) return Reply.noData();
        // At least 15 minutes: a zero or missing time slice gives 15.
        int step = Math.max(num(tesis, "RezervasyonEkraniZamanDilimi"), 15);
        Set<Integer> places = new HashSet<>(), staff = new HashSet<>();
        // Resources are pooled from every single service (HizmetTurID 1) that lists this facility.
        for (JsonObject h : rows("hizmetler", x -> ids(x, "Tesisler").contains(num(tesis, "TesisID")) && num(x, "HizmetTurID") == 1)) {
            serviceResources(h, "mekanlar", "MekanID", num(tesis, "TesisID")).forEach(r -> places.add(num(r, "MekanID")));
            serviceResources(h, "personeller", "PersonelID", num(tesis, "TesisID")).forEach(r -> staff.add(num(r, "PersonelID")));
        }
        List<LocalDateTime> out = new ArrayList<>();
        for (LocalDateTime t : slots(tesis, day.toLocalDate(), step)) {
            LocalDateTime end = t.plusMinutes(step);
            // An hour is kept when any one place or staff member is free for the whole step.
            if (places.stream().anyMatch(m -> isFree("MekanID", m, t, end, 0)) || staff.stream().anyMatch(s -> isFree("PersonelID", s, t, end, 0)))
                out.add(t);
        }
        return hours(out, false);
    }

    private Reply freeResources(Map<String, String> p, String table, String idKey, String nameKey) {
        JsonObject h = find("hizmetler", "HizmetID", num(p, "HizmetID"));
        // TesisID is required, but 0 lists resources of every facility. Only overlaps are checked,
        // not the facility's hours.
        LocalDateTime t = date(str(p, "RezervasyonZamani"));
        if (h == null || t == null) return Reply.noData();
        LocalDateTime end = t.plusMinutes(num(h, "IslemSuresi"));
        return list(serviceResources(h, table, idKey, num(p, "TesisID")).stream().filter(r -> isFree(idKey, num(r, idKey), t, end, 0))
                .map(r -> pick(r, idKey, nameKey)).collect(Collectors.toList()));
    }

    private Reply freePlaces(Map<String, String> p) {
        return freeResources(p, "mekanlar", "MekanID", "MekanAdi");
    }

    private Reply freeStaff(Map<String, String> p) {
        return freeResources(p, "personeller", "PersonelID", "PersonelAdiSoyadi");
    }

    private Reply resourceHours(JsonObject h, String idKey, JsonObject resource, String day) {
        LocalDateTime d = date(day);
        if (h == null || resource == null || d == null) return Reply.noData();
        // The resource must be one the service lists, otherwise -1. Hours come from the resource's
        // own facility.
        if (!ids(h, idKey.equals("MekanID") ? "Mekanlar" : "Personeller").contains(num(resource, idKey))) return Reply.noData();
        JsonObject tesis = find("tesisler", "TesisID", num(resource, "TesisID"));
        int id = num(resource, idKey);
        return hours(slots(tesis, d.toLocalDate(), num(h, "IslemSuresi")).stream()
                .filter(t -> isFree(idKey, id, t, t.plusMinutes(num(h, "IslemSuresi")), 0)).collect(Collectors.toList()), false);
    }

    private Reply placeHours(Map<String, String> p) {
        return resourceHours(find("hizmetler", "HizmetID", num(p, "HizmetID")), "MekanID", find("mekanlar", "MekanID", num(p, "MekanID")), str(p, "Date"));
    }

    private Reply staffHours(Map<String, String> p) {
        JsonObject staff = find("personeller", "PersonelID", num(p, "PersonelID"));
        // TesisID is optional; when given, it must be the staff member's facility.
        if (staff != null && num(p, "TesisID", 0) > 0 && num(staff, "TesisID") != num(p, "TesisID")) return Reply.noData();
        return resourceHours(find("hizmetler", "HizmetID", num(p, "HizmetID")), "PersonelID", staff, str(p, "RezervasyonTarihi"));
    }

    private JsonObject purchaseWithCount(int musteri, int hizmet) {
        // Only a purchase with a positive count gives a right.
        return first(rows("satinAlinanlar", s -> num(s, "MusteriID") == musteri && num(s, "HizmetID") == hizmet && num(s, "Adet") > 0));
    }

    /** Rezervasyon: new booking from a purchased service (PlanID 0) or a change of an own booking (PlanID > 0). */
    private Reply book(Map<String, String> p) {
        JsonObject m = member(p);
        JsonObject h = find("hizmetler", "HizmetID", num(p, "HizmetID"));
        if (m == null || h == null) return Reply.noData();
        int musteri = num(m, "MusteriID"), planID = num(p, "PlanID", 0);
        LocalDateTime start = date(str(p, "RezervasyonSaati"));
        if (start == null) return new Reply(-3, GSON.toJson("Tarih okunamadı"));
        // MekanID above 0 books a place; otherwise PersonelID names a staff member.
        boolean byPlace = num(p, "MekanID", 0) > 0;
        String idKey = byPlace ? "MekanID" : "PersonelID";
        JsonObject resource = byPlace ? find("mekanlar", "MekanID", num(p, "MekanID")) : find("personeller", "PersonelID", num(p, "PersonelID", 0));
        if (resource == null || !ids(h, byPlace ? "Mekanlar" : "Personeller").contains(num(resource, idKey)))
            return Reply.failString(byPlace ? "Seçilen yer bu hizmeti vermiyor" : "Seçilen personel bu hizmeti vermiyor");
        JsonObject old = null;
        // A change must be the member's own booking and spends no purchase; a new booking needs
        // one.
        if (planID > 0) {
            old = find("rezervasyonlar", "PlanID", planID);
            if (old == null || num(old, "MusteriID") != musteri) return Reply.failString("Güncellenecek rezervasyon bulunamadı");
        } else if (purchaseWithCount(musteri, num(h, "HizmetID")) == null) {
            return Reply.failString("Bu hizmet için kullanılabilir hakkınız bulunmamaktadır");
        }
        if (!start.isAfter(LocalDateTime.now())) return Reply.failString("Geçmiş bir saate rezervasyon yapılamaz");
        JsonObject tesis = find("tesisler", "TesisID", num(resource, "TesisID"));
        // Seconds are dropped only for this match. The stored start keeps them, so 10:00:30 passes
        // the 10:00 slot and is stored as 10:00:30.
        if (!slots(tesis, start.toLocalDate(), num(h, "IslemSuresi")).contains(start.withSecond(0).withNano(0)))
            return Reply.failString("Tesis bu saatte rezervasyon almıyor");
        LocalDateTime end = start.plusMinutes(num(h, "IslemSuresi"));
        if (!isFree(idKey, num(resource, idKey), start, end, planID)) return Reply.failString("Seçilen saat dolu, lütfen başka bir saat seçin");
        final int self = planID;
        // This overlap check covers the member's service bookings only, not court bookings or
        // studio lessons.
        if (rows("rezervasyonlar", r -> num(r, "MusteriID") == musteri && num(r, "PlanID") != self
                && date(str(r, "BaslangicSaati")).isBefore(end) && date(str(r, "BitisSaati")).isAfter(start)).size() > 0)
            return Reply.failString("Bu saatte başka bir rezervasyonunuz var");
        JsonObject r = old;
        if (r == null) {
            r = new JsonObject();
            int id = nextId++;
            r.addProperty("PlanID", id);
            // PlanSatisID equals PlanID on new bookings; cancelBooking looks bookings up by it.
            r.addProperty("PlanSatisID", id);
            r.addProperty("MusteriID", musteri);
            // The earlier check proved such a purchase exists, and call holds the lock, so it is
            // not null here.
            JsonObject purchase = purchaseWithCount(musteri, num(h, "HizmetID"));
            purchase.addProperty("Adet", num(purchase, "Adet") - 1);
            table("rezervasyonlar").add(r);
        }
        // A change may switch service, facility or resource; purchase counts stay as they are.
        r.addProperty("HizmetID", num(h, "HizmetID"));
        r.addProperty("TesisID", num(tesis, "TesisID"));
        r.addProperty("MekanID", byPlace ? num(resource, "MekanID") : 0);
        r.addProperty("PersonelID", byPlace ? 0 : num(resource, "PersonelID"));
        r.addProperty("BaslangicSaati", ISO.format(start));
        r.addProperty("BitisSaati", ISO.format(end));
        return Reply.okString(old == null ? "Rezervasyonunuz alınmıştır" : "Rezervasyonunuz güncellenmiştir");
    }

    private Reply bookings(Map<String, String> p) {
        int musteri = num(p, "MusteriID"), sube = num(p, "SubeID", 0);
        // RezervasyonDurumu 1, missing or malformed lists bookings not yet started; any other
        // value lists started ones.
        boolean current = num(p, "RezervasyonDurumu", 1) == 1;
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows("rezervasyonlar", x -> num(x, "MusteriID") == musteri)) {
            JsonObject tesis = find("tesisler", "TesisID", num(r, "TesisID"));
            JsonObject s = find("subeler", "SubeID", num(tesis, "SubeID"));
            boolean future = date(str(r, "BaslangicSaati")).isAfter(now);
            if (future != current || (sube > 0 && num(s, "SubeID") != sube)) continue;
            JsonObject h = find("hizmetler", "HizmetID", num(r, "HizmetID"));
            JsonObject o = pick(r, "PlanID", "PlanSatisID", "HizmetID", "BaslangicSaati", "BitisSaati", "TesisID", "MekanID");
            o.addProperty("SubeID", num(s, "SubeID"));
            o.addProperty("SubeAdi", str(s, "SubeAdi"));
            o.addProperty("HizmetAdi", str(h, "HizmetAdi"));
            o.addProperty("ServisVerenPersonelAdiSoyadi", str(find("personeller", "PersonelID", num(r, "PersonelID")), "PersonelAdiSoyadi"));
            o.addProperty("TesisAdi", str(tesis, "TesisAdi"));
            o.addProperty("MekanAdi", str(find("mekanlar", "MekanID", num(r, "MekanID")), "MekanAdi"));
            // The status follows from time alone: 1 before the start, 2 after it.
            o.addProperty("PlanSatisDurumuID", future ? 1 : 2);
            o.addProperty("PlanSatisDurumuAdi", future ? "Rezerve" : "Gerçekleşti");
            // The service row must exist here, or h.get throws and the list fails with -2.
            for (String k : Arrays.asList("PersonelSayisi", "UseTakvimeGore", "UsePersoneleGore", "UseMekanaGore")) o.add(k, h.get(k));
            out.add(o);
        }
        return list(out);
    }

    private Reply cancelBooking(Map<String, String> p) {
        // Looked up by PlanSatisID alone. Only bookings not yet started can be cancelled.
        JsonObject r = find("rezervasyonlar", "PlanSatisID", num(p, "PlanSatisID"));
        if (r == null) return Reply.fail("Rezervasyon bulunamadı");
        if (!date(str(r, "BaslangicSaati")).isAfter(LocalDateTime.now())) return Reply.fail("Geçmiş bir rezervasyon iptal edilemez");
        table("rezervasyonlar").remove(r);
        // The refund goes to the first purchase of that service even at count 0, unlike
        // purchaseWithCount. If there is none, a row is made at 0, so it ends at 1.
        JsonObject purchase = first(rows("satinAlinanlar", s -> num(s, "MusteriID") == num(r, "MusteriID") && num(s, "HizmetID") == num(r, "HizmetID")));
        if (purchase == null) {
            purchase = new JsonObject();
            purchase.addProperty("PlanSatisID", nextId++);
            purchase.addProperty("MusteriID", num(r, "MusteriID"));
            purchase.addProperty("HizmetID", num(r, "HizmetID"));
            purchase.addProperty("Adet", 0);
            table("satinAlinanlar").add(purchase);
        }
        purchase.addProperty("Adet", num(purchase, "Adet") + 1);
        return Reply.okText("Rezervasyonunuz iptal edildi");
    }

    // ---------------------------------------------------------------- balance and sales

    private Reply balance(Map<String, String> p) {
        JsonObject m = member(p);
        if (m == null) return Reply.noData();
        JsonObject o = new JsonObject();
        o.addProperty("KrediBakiye", dbl(m, "KrediBakiye"));
        o.addProperty("BonusBakiye", dbl(m, "BonusBakiye"));
        // result 1 is part of the body, separate from the reply code.
        o.addProperty("result", 1);
        return Reply.ok(o);
    }

    private Reply bonus(Map<String, String> p) {
        // A missing Tutar reads 0. A malformed one throws, answering -2 even for an unknown
        // member.
        double amount = amount(str(p, "Tutar"));
        // Both bounds are inclusive; the first matching rule in seed order applies.
        JsonObject rule = first(rows("bonusKurallari", r -> dbl(r, "MinTutar") <= amount && amount <= dbl(r, "MaxTutar")));
        if (member(p) == null || rule == null) return Reply.noData();
        JsonObject o = pick(rule, "BonusSablonDetayID", "BonusSablonID", "GecerlilikSuresi");
        // Oran is a percent, and the result is rounded to cents: "250,00" at Oran 10 gives
        // round(2500)/100 = 25.0.
        o.addProperty("BonusTutar", Math.round(amount * dbl(rule, "Oran")) / 100.0);
        return Reply.ok(o);
    }

    private Reply saleGroups(Map<String, String> p) {
        // Only groups with Satis true are listed.
        return list(rows("hizmetGruplari", g -> bool(g, "Satis")).stream()
                .map(g -> pick(g, "HizmetGrupID", "HizmetGrupAdi", "HizmetTurID")).collect(Collectors.toList()));
    }

    private Reply saleServices(Map<String, String> p) {
        int grup = num(p, "HizmetGrupID");
        // Only services priced above 0 are listed.
        return list(rows("hizmetler", h -> num(h, "HizmetGrupID") == grup && dbl(h, "ListeFiyati") > 0).stream()
                .map(h -> pick(h, "HizmetID", "HizmetAdi", "HizmetTurID", "ListeFiyati", "ParaBirimi", "IslemSuresi")).collect(Collectors.toList()));
    }

    private Reply packageContents(Map<String, String> p) {
        JsonObject h = find("hizmetler", "HizmetID", num(p, "HizmetID"));
        List<JsonObject> out = new ArrayList<>();
        if (h != null && h.has("Icerik")) {
            for (JsonElement e : h.getAsJsonArray("Icerik")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                // An item with DersID names a lesson; otherwise HizmetID names a service.
                o.addProperty("ServisSayisi", num(c, "ServisSayisi"));
                o.addProperty("ServisAdi", c.has("DersID") ? str(find("dersler", "DersID", num(c, "DersID")), "DersAdi")
                        : str(find("hizmetler", "HizmetID", num(c, "HizmetID")), "HizmetAdi"));
                out.add(o);
            }
        }
        return list(out);
    }

    /** SatinAl answers 1 with YeniSatis; Sonuc: -1 bonus too low, -2 credit too low, -4 no payment chosen, -5 Message, > 0 sale id. */
    private Reply buy(Map<String, String> p) {
        JsonObject m = member(p);
        if (m == null) return Reply.noData();
        JsonObject h = find("hizmetler", "HizmetID", num(p, "HizmetID"));
        // Adet defaults to 1 when missing or malformed. Bonus and Kredi count only when "true", in
        // any case.
        int adet = num(p, "Adet", 1);
        boolean useBonus = "true".equalsIgnoreCase(p.get("Bonus")), useCredit = "true".equalsIgnoreCase(p.get("Kredi"));
        // The order of checks sets Sonuc: not for sale or bad Adet (-5), then no payment chosen
        // (-4), then price mismatch (-5), then bonus (-1) and credit (-2).
        if (h == null || dbl(h, "ListeFiyati") <= 0) return sale(-5, "Bu hizmet satışta değil", 0, "");
        if (adet < 1 || adet > 10) return sale(-5, "Geçersiz adet", 0, "");
        if (!useBonus && !useCredit) return sale(-4, null, 0, "");
        // Rounded to cents, e.g. ListeFiyati 149.90 with Adet 3 gives 449.70.
        double price = Math.round(dbl(h, "ListeFiyati") * adet * 100) / 100.0;
        // Tutar is optional; when sent, it must be within 0.01 of the price.
        if (p.containsKey("Tutar") && Math.abs(amount(p.get("Tutar")) - price) > 0.01)
            return sale(-5, "Tutar güncel fiyatla uyuşmuyor (" + money(price) + ")", 0, "");
        double bonus = dbl(m, "BonusBakiye"), credit = dbl(m, "KrediBakiye");
        // Bonus pays first and credit pays the rest: a price of 100 with bonus 30 takes 30 from
        // bonus and 70 from credit. With credit only, the whole price comes from credit.
        double fromBonus = useBonus ? Math.min(bonus, price) : 0, fromCredit = price - fromBonus;
        if (useBonus && !useCredit && fromCredit > 0.001) return sale(-1, "Bonus bakiyeniz yetersiz", 0, "");
        // The 0.001 absorbs float error, so a credit of 99.9995 covers 100.
        if (fromCredit > credit + 0.001) return sale(-2, "Kredi bakiyeniz yetersiz", 0, "");
        // New balances are rounded to cents.
        m.addProperty("BonusBakiye", Math.round((bonus - fromBonus) * 100) / 100.0);
        m.addProperty("KrediBakiye", Math.round((credit - fromCredit) * 100) / 100.0);
        int musteri = num(m, "MusteriID"), saleId = nextId++;
        List<String> parts = new ArrayList<>();
        int tur = num(h, "HizmetTurID");
        // HizmetTurID 1 gives one purchase row under the sale id. Any other type is a package
        // whose Icerik is expanded, each item's count multiplied by Adet.
        if (tur == 1) {
            addPurchase(saleId, musteri, num(h, "HizmetID"), adet);
        } else {
            for (JsonElement e : h.getAsJsonArray("Icerik")) {
                JsonObject c = e.getAsJsonObject();
                int count = num(c, "ServisSayisi") * adet;
                // Lesson items add studio credits. Service items get their own purchase row with a
                // new id, listed comma-separated in PaketPlanSatisIDs.
                if (c.has("DersID")) {
                    JsonObject credit0 = studioCredit(musteri, num(c, "DersID"));
                    if (credit0 == null) credit0 = newCredit(musteri, num(c, "DersID"));
                    credit0.addProperty("Adet", num(credit0, "Adet") + count);
                } else {
                    int partId = nextId++;
                    addPurchase(partId, musteri, num(c, "HizmetID"), count);
                    parts.add(String.valueOf(partId));
                }
            }
        }
        // A successful Sonuc is the new sale id, which is at least 10000.
        return sale(saleId, "Satın alma işleminiz tamamlandı", saleId, String.join(",", parts));
    }

    private void addPurchase(int saleId, int musteri, int hizmet, int adet) {
        JsonObject s = new JsonObject();
        s.addProperty("PlanSatisID", saleId);
        s.addProperty("MusteriID", musteri);
        s.addProperty("HizmetID", hizmet);
        s.addProperty("Adet", adet);
        table("satinAlinanlar").add(s);
    }

    private Reply sale(int sonuc, String message, int planSatisID, String parts) {
        // The reply code is always 1; the outcome is in Sonuc. A null message is sent as JSON
        // null.
        JsonObject o = new JsonObject();
        o.addProperty("Sonuc", sonuc);
        o.addProperty("Message", message);
        o.addProperty("PlanSatisID", planSatisID);
        o.addProperty("PaketPlanSatisIDs", parts);
        return Reply.ok(o);
    }

    // ---------------------------------------------------------------- branch (court) reservations

    private List<JsonObject> courtServicesOf(int grup, int tesis) {
        // A service counts only when its group has Brans true. tesis 0 means no facility filter.
        return rows("hizmetler", h -> num(h, "HizmetGrupID") == grup && (tesis == 0 || ids(h, "Tesisler").contains(tesis))
                && bool(find("hizmetGruplari", "HizmetGrupID", grup), "Brans"));
    }

    private Reply courtGroups(Map<String, String> p) {
        return list(rows("hizmetGruplari", g -> bool(g, "Brans")).stream().map(g -> pick(g, "HizmetGrupID", "HizmetGrupAdi"))
                .collect(Collectors.toList()));
    }

    private Set<Integer> courtFacilityIds(int grup) {
        Set<Integer> out = new HashSet<>();
        for (JsonObject h : courtServicesOf(grup, 0)) out.addAll(ids(h, "Tesisler"));
        return out;
    }

    private Reply courtBranches(Map<String, String> p) {
        Set<Integer> tesisler = courtFacilityIds(num(p, "HizmetGrupID"));
        // Lists branches with at least one facility that some court service of the group lists.
        return list(rows("subeler", s -> rows("tesisler", t -> tesisler.contains(num(t, "TesisID")) && num(t, "SubeID") == num(s, "SubeID")).size() > 0)
                .stream().map(s -> pick(s, "SubeID", "SubeAdi")).collect(Collectors.toList()));
    }

    private Reply courtFacilities(Map<String, String> p) {
        Set<Integer> tesisler = courtFacilityIds(num(p, "HizmetGrupID"));
        int sube = num(p, "SubeID");
        return list(rows("tesisler", t -> tesisler.contains(num(t, "TesisID")) && num(t, "SubeID") == sube).stream()
                .map(t -> pick(t, "RezervasyonEkraniZamanDilimi", "TesisID", "TesisAdi", "IleriTarihliRezervasyonYapilabilecekGunSayisi"))
                .collect(Collectors.toList()));
    }

    private Reply courtServices(Map<String, String> p) {
        return list(courtServicesOf(num(p, "HizmetGrupID"), num(p, "TesisID")).stream()
                .map(h -> pick(h, "HizmetID", "HizmetAdi", "IslemSuresi")).collect(Collectors.toList()));
    }

    private List<JsonObject> courtPlacesOf(int grup, int tesis, int hizmet) {
        Set<Integer> allowed = new HashSet<>();
        for (JsonObject h : courtServicesOf(grup, tesis)) if (hizmet == 0 || num(h, "HizmetID") == hizmet) allowed.addAll(ids(h, "Mekanlar"));
        // Places listed by the group's services (all of them when hizmet is 0) that lie in the
        // facility. Unlike the service filter, tesis 0 here matches only places whose TesisID is
        // missing or 0.
        return rows("mekanlar", m -> allowed.contains(num(m, "MekanID")) && num(m, "TesisID") == tesis);
    }

    private Reply courtPlaces(Map<String, String> p) {
        return list(courtPlacesOf(num(p, "HizmetGrupID"), num(p, "TesisID"), 0).stream().map(m -> pick(m, "MekanID", "MekanAdi"))
                .collect(Collectors.toList()));
    }

    /** Everybody's court bookings of the facility's places between BasTarihi and BitisTarih (the day shown). */
    private Reply courtOccupancy(Map<String, String> p) {
        int grup = num(p, "HizmetGrupID"), tesis = num(p, "TesisID"), hizmet = num(p, "HizmetID", 0);
        LocalDateTime from = date(str(p, "BasTarihi")), to = date(str(p, "BitisTarih"));
        if (from == null) return Reply.noData();
        // The window starts at midnight of BasTarihi. It ends at BitisTarih, or a day later when
        // that is missing, unreadable or not after the start.
        LocalDateTime start = from.toLocalDate().atStartOfDay();
        LocalDateTime end = to == null || !to.isAfter(start) ? start.plusDays(1) : to;
        Set<Integer> places = courtPlacesOf(grup, tesis, 0).stream().map(m -> num(m, "MekanID")).collect(Collectors.toSet());
        int me = num(p, "MusteriID", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table("bransRezervasyonlari")) {
            LocalDateTime b = date(str(r, "BaslangicSaati"));
            // A booking counts by its start: inside [start, end) it is listed, whoever made it.
            if (!places.contains(num(r, "MekanID")) || b.isBefore(start) || !b.isBefore(end) || (hizmet > 0 && num(r, "HizmetID") != hizmet)) continue;
            JsonObject o = pick(r, "PlanID", "BaslangicSaati", "BitisSaati", "MekanID", "HizmetID", "MusteriID");
            o.addProperty("MekanAdi", str(find("mekanlar", "MekanID", num(r, "MekanID")), "MekanAdi"));
            o.addProperty("HizmetAdi", str(find("hizmetler", "HizmetID", num(r, "HizmetID")), "HizmetAdi"));
            // Green marks the caller's own bookings, and only when MusteriID is sent.
            o.addProperty("PlanArgb", me > 0 && num(r, "MusteriID") == me ? GREEN : GREY);
            out.add(o);
        }
        return list(out);
    }

    /** The rules are read as a JSON string (the app strips the quotes); -1 means there are none. */
    private Reply groupRules(Map<String, String> p) {
        JsonObject g = find("hizmetGruplari", "HizmetGrupID", num(p, "HizmetGrupID"));
        return g == null || str(g, "ServisKurali").isEmpty() ? Reply.noData() : Reply.okString(str(g, "ServisKurali"));
    }

    private boolean courtPlaceFree(int mekan, LocalDateTime t, JsonObject h, int exceptPlanID) {
        // Busy when the place has a service or court booking overlapping the service's IslemSuresi
        // from t.
        return isFree("MekanID", mekan, t, t.plusMinutes(num(h, "IslemSuresi")), exceptPlanID);
    }

    private Reply courtFreeHours(Map<String, String> p) {
        JsonObject h = find("hizmetler", "HizmetID", num(p, "HizmetID"));
        JsonObject tesis = find("tesisler", "TesisID", num(p, "TesisID"));
        LocalDateTime day = date(str(p, "Tarih"));
        if (h == null || tesis == null || day == null) return Reply.noData();
        // Only places that serve this service in this facility are considered.
        List<JsonObject> places = courtPlacesOf(num(h, "HizmetGrupID"), num(tesis, "TesisID"), num(h, "HizmetID"));
        return hours(slots(tesis, day.toLocalDate(), num(h, "IslemSuresi")).stream()
                .filter(t -> places.stream().anyMatch(m -> courtPlaceFree(num(m, "MekanID"), t, h, 0))).collect(Collectors.toList()), true);
    }

    private Reply courtFreePlaces(Map<String, String> p) {
        JsonObject h = find("hizmetler", "HizmetID", num(p, "HizmetID"));
        LocalDateTime t = date(str(p, "Tarih"));
        if (h == null || t == null) return Reply.noData();
        // HizmetGrupID defaults to the service's group; TesisID is required. Tarih is the wanted
        // start time, and facility hours are not checked.
        return list(courtPlacesOf(num(p, "HizmetGrupID", num(h, "HizmetGrupID")), num(p, "TesisID"), num(h, "HizmetID")).stream()
                .filter(m -> courtPlaceFree(num(m, "MekanID"), t, h, 0)).map(m -> pick(m, "MekanID", "MekanAdi")).collect(Collectors.toList()));
    }

    /** BransRezervasyon: new (PlanID 0) or changed court booking; answers are JSON strings. */
    private Reply courtBook(Map<String, String> p) {
        JsonObject m = member(p);
        JsonObject h = find("hizmetler", "HizmetID", num(p, "HizmetID"));
        JsonObject place = find("mekanlar", "MekanID", num(p, "MekanID", 0));
        if (m == null || h == null) return Reply.noData();
        int musteri = num(m, "MusteriID"), planID = num(p, "PlanID", 0);
        LocalDateTime start = date(str(p, "Tarih"));
        if (start == null) return new Reply(-3, GSON.toJson("Tarih okunamadı"));
        // The place must be listed by the service; unknown and unlisted places are refused alike.
        if (place == null || !ids(h, "Mekanlar").contains(num(place, "MekanID"))) return Reply.failString("Seçilen yer bu hizmet için kullanılamaz");
        JsonObject old = null;
        if (planID > 0) {
            old = find("bransRezervasyonlari", "PlanID", planID);
            if (old == null || num(old, "MusteriID") != musteri) return Reply.failString("Güncellenecek rezervasyon bulunamadı");
        }
        JsonObject tesis = find("tesisler", "TesisID", num(place, "TesisID"));
        if (!start.isAfter(LocalDateTime.now())) return Reply.failString("Geçmiş bir saate rezervasyon yapılamaz");
        // The start day may be at most N days after today: with N 7, a start on day 7 is accepted
        // and one on day 8 is refused. A missing N reads 0, which allows only today.
        if (start.toLocalDate().isAfter(LocalDate.now().plusDays(num(tesis, "IleriTarihliRezervasyonYapilabilecekGunSayisi"))))
            return Reply.failString("Bu kadar ileri bir tarihe rezervasyon yapılamaz");
        if (!slots(tesis, start.toLocalDate(), num(h, "IslemSuresi")).contains(start.withSecond(0).withNano(0)))
            return Reply.failString("Tesis bu saatte rezervasyon almıyor");
        // Only the place is checked for overlaps, not the member's own other bookings.
        if (!courtPlaceFree(num(place, "MekanID"), start, h, planID)) return Reply.failString("Seçilen saatte " + str(place, "MekanAdi") + " dolu");
        // A change keeps its PlanID and owner. Court bookings use no purchase rights, so nothing
        // is spent.
        JsonObject r = old;
        if (r == null) {
            r = new JsonObject();
            r.addProperty("PlanID", nextId++);
            r.addProperty("MusteriID", musteri);
            table("bransRezervasyonlari").add(r);
        }
        r.addProperty("HizmetID", num(h, "HizmetID"));
        r.addProperty("MekanID", num(place, "MekanID"));
        r.addProperty("BaslangicSaati", ISO.format(start));
        r.addProperty("BitisSaati", ISO.format(start.plusMinutes(num(h, "IslemSuresi"))));
        return Reply.okString(old == null ? "Rezervasyonunuz alınmıştır" : "Rezervasyonunuz güncellenmiştir");
    }

    private Reply courtBookings(Map<String, String> p) {
        int musteri = num(p, "MusteriID");
        // RezervasyonDurumu 1, missing or malformed lists bookings not yet started; any other
        // value lists started ones.
        boolean pending = num(p, "RezervasyonDurumu", 1) == 1;
        LocalDateTime now = LocalDateTime.now();
        JsonObject m = find("uyeler", "MusteriID", musteri);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows("bransRezervasyonlari", x -> num(x, "MusteriID") == musteri)) {
            LocalDateTime start = date(str(r, "BaslangicSaati")), end = date(str(r, "BitisSaati"));
            if (start.isAfter(now) != pending) continue;
            JsonObject place = find("mekanlar", "MekanID", num(r, "MekanID"));
            JsonObject s = find("subeler", "SubeID", num(find("tesisler", "TesisID", num(place, "TesisID")), "SubeID"));
            JsonObject o = pick(r, "PlanID", "HizmetID");
            o.addProperty("SubeID", num(s, "SubeID"));
            o.addProperty("SubeAdi", str(s, "SubeAdi"));
            o.addProperty("HizmetAdi", str(find("hizmetler", "HizmetID", num(r, "HizmetID")), "HizmetAdi"));
            // Tarih is the start day at 00:00:00 in ISO form; the times are "HH:mm".
            o.addProperty("Tarih", ISO.format(start.toLocalDate().atStartOfDay()));
            o.addProperty("BaslangicSaati", HM.format(start));
            o.addProperty("BitisSaati", HM.format(end));
            o.addProperty("AdiSoyadi", str(m, "adiSoyadi"));
            o.addProperty("MekanAdi", str(place, "MekanAdi"));
            out.add(o);
        }
        return list(out);
    }

    private Reply courtCancel(Map<String, String> p) {
        JsonObject r = find("bransRezervasyonlari", "PlanID", num(p, "PlanID"));
        // MusteriID is required and must own the booking. Only bookings not yet started can be
        // cancelled, and no rights come back.
        if (r == null || num(r, "MusteriID") != num(p, "MusteriID")) return Reply.failString("Rezervasyon bulunamadı");
        if (!date(str(r, "BaslangicSaati")).isAfter(LocalDateTime.now())) return Reply.failString("Geçmiş bir rezervasyon iptal edilemez");
        table("bransRezervasyonlari").remove(r);
        return Reply.okString("Rezervasyonunuz iptal edildi");
    }

    // ---------------------------------------------------------------- small helpers

    private List<JsonObject> table(String name) {
        // An unknown table name is created empty and kept, so later adds to it stay.
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private List<JsonObject> rows(String name, Predicate<JsonObject> where) {
        // Returns a new list: removing from it leaves the table alone. Its rows are the stored
        // objects, though, so edits to them stick.
        return table(name).stream().filter(where).collect(Collectors.toList());
    }

    private JsonObject find(String name, String key, int id) {
        // Returns the first match. A missing key reads 0, so looking for id 0 finds rows without
        // that key.
        return first(rows(name, r -> num(r, key) == id));
    }

    private static JsonObject first(List<JsonObject> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject member(Map<String, String> p) {
        // MusteriID is optional here; missing or malformed gives id 0.
        return find("uyeler", "MusteriID", num(p, "MusteriID", 0));
    }

    private static Reply list(List<JsonObject> l) {
        // An empty list answers -1, never "[]".
        if (l.isEmpty()) return Reply.noData();
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return Reply.ok(a);
    }

    private static Reply single(JsonElement e) {
        // A missing or JSON-null config entry answers -1.
        return e == null || e.isJsonNull() ? Reply.noData() : Reply.ok(e);
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        // Keys missing from src, or a null src, become JSON null.
        for (String k : keys) o.add(k, src != null && src.has(k) ? src.get(k) : JsonNull.INSTANCE);
        return o;
    }

    private static String str(JsonObject o, String k) {
        // A number gives its text; an object or array value makes getAsString throw.
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static int num(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsInt();
    }

    private static double dbl(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsDouble();
    }

    private static boolean bool(JsonObject o, String k) {
        // Only JSON true or the text "true" in any case count; a number such as 1 reads as false.
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    private static String str(Map<String, String> p, String k) {
        // Present values come as sent, untrimmed.
        return p.getOrDefault(k, "");
    }

    /** A required integer parameter (missing or malformed: server error). */
    private static int num(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null) throw new IllegalArgumentException("parametre eksik: " + k);
        // The value is trimmed, so " 12 " reads 12. A malformed value throws
        // NumberFormatException, which also answers -2.
        return Integer.parseInt(v.trim());
    }

    private static int num(Map<String, String> p, String k, int def) {
        String v = p.get(k);
        try {
            // Missing, blank and malformed values all give def.
            return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Amounts come as "12,50" (the app turns '.' into ','); "1.234,50" and "12.50" are read too. */
    private static double amount(String s) {
        String t = s.trim();
        // "1.234,50" becomes "1234.50", i.e. 1234.5. Without a comma the dot is the decimal point,
        // so "1.234" reads 1.234. Empty text reads 0; anything else malformed throws.
        if (t.contains(",")) t = t.replace(".", "").replace(',', '.');
        return t.isEmpty() ? 0 : Double.parseDouble(t);
    }

    private static String money(double v) {
        // Locale.ROOT keeps '.' as the decimal point whatever the default locale: 12.5 gives
        // "12.50".
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /**
     * Tried in order, and the first that parses wins. Day and month may have one digit; [.SSS]
     * takes exactly three fraction digits.
     */
    private static final DateTimeFormatter[] IN = {
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm[:ss][.SSS]"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm[:ss]"),
            DateTimeFormatter.ofPattern("d.M.yyyy H:mm[:ss]"), DateTimeFormatter.ofPattern("d/M/yyyy H:mm[:ss]"),
            DateTimeFormatter.ofPattern("d-M-yyyy H:mm[:ss]")};
    private static final DateTimeFormatter[] IN_DAY = {
            DateTimeFormatter.ofPattern("yyyy-MM-dd"), DateTimeFormatter.ofPattern("d.M.yyyy"), DateTimeFormatter.ofPattern("d/M/yyyy"),
            DateTimeFormatter.ofPattern("d-M-yyyy")};
    /**
     * Any text after the milliseconds inside the brackets, such as an offset, is ignored.
     */
    private static final Pattern MS_DATE = Pattern.compile("/Date\\((-?\\d+)[^)]*\\)/");

    /** Dates the app sends: ISO, "dd.MM.yyyy[ HH:mm[:ss]]", "/Date(ms)/"; a trailing 'Z' or offset is ignored. Null if unreadable. */
    static LocalDateTime date(String s) {
        if (s == null) return null;
        String t = s.trim();
        Matcher ms = MS_DATE.matcher(t);
        // Converted in the system default zone. A number too large for a long throws.
        if (ms.matches()) return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(ms.group(1))), ZoneId.systemDefault());
        // Only when a 'T' is present. The offset is dropped, not applied, so "T10:00:00+03:00"
        // reads as 10:00.
        if (t.contains("T")) t = t.replaceFirst("(Z|[+-]\\d\\d:?\\d\\d)$", "");
        for (DateTimeFormatter f : IN) {
            try {
                return LocalDateTime.parse(t, f);
            } catch (RuntimeException ignored) {
                // next form
            }
        }
        for (DateTimeFormatter f : IN_DAY) {
            try {
                return LocalDate.parse(t, f).atStartOfDay();
            } catch (RuntimeException ignored) {
                // next form
            }
        }
        // Unreadable or empty text gives null.
        return null;
    }
}
