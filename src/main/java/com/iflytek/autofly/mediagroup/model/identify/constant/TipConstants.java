/*
 * Declares only string keys, grouped by domain in declaration order, with no methods and no
 * mutable state, so nothing here has to run or be called in any order. Other code can read a field
 * and compare an incoming key with it by text, for example with String.equals or as a case label
 * in a string switch. Such a switch compiles only if its labels differ, and no two fields here
 * hold the same text. Within each intent the numbered variants start at 1 and leave no gaps,
 * except in the news section and for keys that carry no number at all.
 */
package com.iflytek.autofly.mediagroup.model.identify.constant;

/**
 * Tip keys, one section per domain. Each value is a lowercase key of the form domain_intent_n, and
 * each name is the value upper-cased with TIP_ in front: TIP_WEATHER_CHECKINDEX_3 holds
 * "weather_checkindex_3". Three kinds of key break that pattern: mixed-case values (MapU_, HDDVR,
 * RVC, VIP), news names without TIP_, and keys with no numeric suffix. So a value cannot be
 * rebuilt from its name alone. All fields are public static final String set from literals, which
 * makes them compile-time constants. The Java compiler copies their text into every class that
 * reads them, so a changed value reaches a caller only once that caller is recompiled too.
 */
public class TipConstants {

    /**  电话  **/
    public static final String TIP_PHONE_CALLCONTACT_1 = "phone_callcontact_1";
    /**
     * The callcontact keys run 1 to 8 without gaps. The stem "phone_callcontact" is also the start
     * of the callcontactcondition keys just below. Only the stem followed by "_" and a number
     * tells the two intents apart.
     */
    public static final String TIP_PHONE_CALLCONTACT_2 = "phone_callcontact_2";
    /**
     * A key built as "phone_callcontact_" + n equals a field here only for n from 1 to 8. For n =
     * 0 or n = 9 the built text equals no field in the class.
     */
    public static final String TIP_PHONE_CALLCONTACT_3 = "phone_callcontact_3";
    public static final String TIP_PHONE_CALLCONTACT_4 = "phone_callcontact_4";
    public static final String TIP_PHONE_CALLCONTACT_5 = "phone_callcontact_5";
    public static final String TIP_PHONE_CALLCONTACT_6 = "phone_callcontact_6";
    public static final String TIP_PHONE_CALLCONTACT_7 = "phone_callcontact_7";
    /**
     * Last callcontact variant. In a plain string sort, every callcontact key comes before every
     * callcontactcondition key. At the first position where they differ, "_" (code 95) is smaller
     * than "c" (code 99).
     */
    public static final String TIP_PHONE_CALLCONTACT_8 = "phone_callcontact_8";
    /**
     * This run is 1 to 7, one shorter than callcontact. The two intents keep separate counts.
     */
    public static final String TIP_PHONE_CALLCONTACTCONDITION_1 = "phone_callcontactcondition_1";
    /**
     * "phone_callcontact" is 17 characters long, so key.charAt(17) is "_" for the callcontact keys
     * and "c" for these condition keys. A test on that one character separates the two intents
     * without comparing the whole key.
     */
    public static final String TIP_PHONE_CALLCONTACTCONDITION_2 = "phone_callcontactcondition_2";
    public static final String TIP_PHONE_CALLCONTACTCONDITION_3 = "phone_callcontactcondition_3";
    public static final String TIP_PHONE_CALLCONTACTCONDITION_4 = "phone_callcontactcondition_4";
    public static final String TIP_PHONE_CALLCONTACTCONDITION_5 = "phone_callcontactcondition_5";
    public static final String TIP_PHONE_CALLCONTACTCONDITION_6 = "phone_callcontactcondition_6";
    /**
     * Last condition variant. Building "phone_callcontactcondition_8" by analogy with callcontact,
     * whose run reaches 8, gives text that no field holds.
     */
    public static final String TIP_PHONE_CALLCONTACTCONDITION_7 = "phone_callcontactcondition_7";
    /**
     * Only variant 1 is declared for calllogs.
     */
    public static final String TIP_PHONE_CALLLOGS_1 = "phone_calllogs_1";
    /**
     * callnoobject has exactly 2 variants, so "1" and "2" are its only valid suffixes.
     */
    public static final String TIP_PHONE_CALLNOOBJECT_1 = "phone_callnoobject_1";
    public static final String TIP_PHONE_CALLNOOBJECT_2 = "phone_callnoobject_2";
    /**
     * This key has no numeric suffix. Appending "_" and a number to "phone_canceldial" gives a
     * string that no constant here holds.
     */
    public static final String TIP_PHONE_CANCELDIAL = "phone_canceldial";
    /**
     * incoming runs 1 to 3. It shares no stem with any other phone intent, so a
     * startsWith("phone_incoming") test matches these three keys and nothing else.
     */
    public static final String TIP_PHONE_INCOMING_1 = "phone_incoming_1";
    public static final String TIP_PHONE_INCOMING_2 = "phone_incoming_2";
    public static final String TIP_PHONE_INCOMING_3 = "phone_incoming_3";
    /**
     * querycallerloc has 2 variants and verifycallerloc further down has 3. The two intents share
     * the ending "callerloc" but not their start. A contains("callerloc") test therefore matches 5
     * keys, while a full-key comparison tells them apart.
     */
    public static final String TIP_PHONE_QUERYCALLERLOC_1 = "phone_querycallerloc_1";
    public static final String TIP_PHONE_QUERYCALLERLOC_2 = "phone_querycallerloc_2";
    /**
     * querycontact runs 1 to 4. "phone_querycontact" and "phone_callcontact" share only "phone_",
     * so they differ from index 6 on: "q" against "c".
     */
    public static final String TIP_PHONE_QUERYCONTACT_1 = "phone_querycontact_1";
    public static final String TIP_PHONE_QUERYCONTACT_2 = "phone_querycontact_2";
    public static final String TIP_PHONE_QUERYCONTACT_3 = "phone_querycontact_3";
    public static final String TIP_PHONE_QUERYCONTACT_4 = "phone_querycontact_4";
    /**
     * queryoperator has 2 variants and verifyoperator has 3, the same pattern as the callerloc
     * pair. startsWith("phone_query") is true for querycallerloc, querycontact and queryoperator,
     * 8 keys in all.
     */
    public static final String TIP_PHONE_QUERYOPERATOR_1 = "phone_queryoperator_1";
    public static final String TIP_PHONE_QUERYOPERATOR_2 = "phone_queryoperator_2";
    /**
     * redial has 2 variants and is the only phone intent beginning with "re".
     */
    public static final String TIP_PHONE_REDIAL_1 = "phone_redial_1";
    public static final String TIP_PHONE_REDIAL_2 = "phone_redial_2";
    public static final String TIP_PHONE_VERIFYCALLERLOC_1 = "phone_verifycallerloc_1";
    public static final String TIP_PHONE_VERIFYCALLERLOC_2 = "phone_verifycallerloc_2";
    public static final String TIP_PHONE_VERIFYCALLERLOC_3 = "phone_verifycallerloc_3";
    /**
     * verifyoperator runs 1 to 3. startsWith("phone_verify") is true for the 3 verifycallerloc
     * keys and these 3, 6 keys in all.
     */
    public static final String TIP_PHONE_VERIFYOPERATOR_1 = "phone_verifyoperator_1";
    public static final String TIP_PHONE_VERIFYOPERATOR_2 = "phone_verifyoperator_2";
    public static final String TIP_PHONE_VERIFYOPERATOR_3 = "phone_verifyoperator_3";
    /**
     * The bluetooth keys run 1 to 3. The music section has its own bluetooth keys, 1 to 5, under
     * the "music_" stem, so the two never collide.
     */
    public static final String TIP_PHONE_BLUETOOTH_1 = "phone_bluetooth_1";
    /**
     * Splitting "phone_bluetooth_2" on "_" gives ["phone", "bluetooth", "2"]. Only the first part
     * separates it from "music_bluetooth_2".
     */
    public static final String TIP_PHONE_BLUETOOTH_2 = "phone_bluetooth_2";
    public static final String TIP_PHONE_BLUETOOTH_3 = "phone_bluetooth_3";
    /**
     * missedcalllist, receivedcalllist and dialedcalllist have 2 variants each.
     * contains("calllist") matches these 6 keys and no other phone key. "calllogs" differs from
     * "calllist" at its sixth letter, "o" against "i".
     */
    public static final String TIP_PHONE_MISSEDCALLLIST_1 = "phone_missedcalllist_1";
    public static final String TIP_PHONE_MISSEDCALLLIST_2 = "phone_missedcalllist_2";
    public static final String TIP_PHONE_RECEIVEDCALLLIST_1 = "phone_receivedcalllist_1";
    public static final String TIP_PHONE_RECEIVEDCALLLIST_2 = "phone_receivedcalllist_2";
    public static final String TIP_PHONE_DIALEDCALLLIST_1 = "phone_dialedcalllist_1";
    public static final String TIP_PHONE_DIALEDCALLLIST_2 = "phone_dialedcalllist_2";
    /**
     * The intent part of this value begins with a digit. The name is still a legal Java identifier
     * because it begins with TIP_. The value is kept exactly as written.
     */
    public static final String TIP_PHONE_2RDINTERACTION_1 = "phone_2rdinteraction_1";
    /**
     * In a plain string sort, "phone_2rdinteraction_" keys come before every other phone key,
     * because "2" (code 50) is smaller than any lowercase letter (codes 97 to 122).
     */
    public static final String TIP_PHONE_2RDINTERACTION_2 = "phone_2rdinteraction_2";
    /**
     * The phone section ends here with 50 keys over 17 intents. Counting by intent: 8 callcontact,
     * 7 condition, 1 calllogs, 2 callnoobject, 1 canceldial, 3 incoming, 2 querycallerloc, 4
     * querycontact, 2 queryoperator, 2 redial, 3 verifycallerloc, 3 verifyoperator, 3 bluetooth, 2
     * each for the three call lists, and 3 here.
     */
    public static final String TIP_PHONE_2RDINTERACTION_3 = "phone_2rdinteraction_3";

    /**  天气  **/

    public static final String TIP_WEATHER_CHECKWEATHER_1 = "weather_checkweather_1";
    /**
     * The weather keys run checkweather 1 to 18, checkindex 1 to 15 and outofcheck 1 to 3, each
     * without gaps.
     */
    public static final String TIP_WEATHER_CHECKWEATHER_2 = "weather_checkweather_2";
    /**
     * Splitting "weather_checkweather_3" on "_" gives ["weather", "checkweather", "3"], and
     * Integer.parseInt on the last part gives 3. Every weather key splits into exactly three
     * parts, because none carries an extra underscore and none lacks a suffix.
     */
    public static final String TIP_WEATHER_CHECKWEATHER_3 = "weather_checkweather_3";
    public static final String TIP_WEATHER_CHECKWEATHER_4 = "weather_checkweather_4";
    public static final String TIP_WEATHER_CHECKWEATHER_5 = "weather_checkweather_5";
    public static final String TIP_WEATHER_CHECKWEATHER_6 = "weather_checkweather_6";
    public static final String TIP_WEATHER_CHECKWEATHER_7 = "weather_checkweather_7";
    public static final String TIP_WEATHER_CHECKWEATHER_8 = "weather_checkweather_8";
    public static final String TIP_WEATHER_CHECKWEATHER_9 = "weather_checkweather_9";
    /**
     * From here the suffix has two digits. A plain string sort puts "weather_checkweather_10"
     * before "weather_checkweather_2", since "1" sorts before "2" at the first differing
     * character. Numeric order needs the suffix parsed as an integer.
     */
    public static final String TIP_WEATHER_CHECKWEATHER_10 = "weather_checkweather_10";
    public static final String TIP_WEATHER_CHECKWEATHER_11 = "weather_checkweather_11";
    public static final String TIP_WEATHER_CHECKWEATHER_12 = "weather_checkweather_12";
    public static final String TIP_WEATHER_CHECKWEATHER_13 = "weather_checkweather_13";
    public static final String TIP_WEATHER_CHECKWEATHER_14 = "weather_checkweather_14";
    public static final String TIP_WEATHER_CHECKWEATHER_15 = "weather_checkweather_15";
    public static final String TIP_WEATHER_CHECKWEATHER_16 = "weather_checkweather_16";
    public static final String TIP_WEATHER_CHECKWEATHER_17 = "weather_checkweather_17";
    /**
     * Last checkweather variant. A key built as "weather_checkweather_" + n matches a field for 1
     * ≤ n ≤ 18. For n = 19 it matches none.
     */
    public static final String TIP_WEATHER_CHECKWEATHER_18 = "weather_checkweather_18";
    /**
     * The checkindex count is independent of checkweather above, even though both start with
     * "weather_check".
     */
    public static final String TIP_WEATHER_CHECKINDEX_1 = "weather_checkindex_1";
    /**
     * "weather_check" is 13 characters, so these keys and the checkweather keys differ first at
     * index 13: "i" here, "w" there.
     */
    public static final String TIP_WEATHER_CHECKINDEX_2 = "weather_checkindex_2";
    public static final String TIP_WEATHER_CHECKINDEX_3 = "weather_checkindex_3";
    public static final String TIP_WEATHER_CHECKINDEX_4 = "weather_checkindex_4";
    public static final String TIP_WEATHER_CHECKINDEX_5 = "weather_checkindex_5";
    public static final String TIP_WEATHER_CHECKINDEX_6 = "weather_checkindex_6";
    public static final String TIP_WEATHER_CHECKINDEX_7 = "weather_checkindex_7";
    public static final String TIP_WEATHER_CHECKINDEX_8 = "weather_checkindex_8";
    public static final String TIP_WEATHER_CHECKINDEX_9 = "weather_checkindex_9";
    /**
     * Key length is not fixed within a run. "weather_checkindex_1" is 20 characters and
     * "weather_checkindex_10" is 21, so a length test cannot stand in for parsing the suffix.
     */
    public static final String TIP_WEATHER_CHECKINDEX_10 = "weather_checkindex_10";
    public static final String TIP_WEATHER_CHECKINDEX_11 = "weather_checkindex_11";
    public static final String TIP_WEATHER_CHECKINDEX_12 = "weather_checkindex_12";
    public static final String TIP_WEATHER_CHECKINDEX_13 = "weather_checkindex_13";
    public static final String TIP_WEATHER_CHECKINDEX_14 = "weather_checkindex_14";
    /**
     * Last checkindex variant. n = 16 in "weather_checkindex_" + n matches no field.
     */
    public static final String TIP_WEATHER_CHECKINDEX_15 = "weather_checkindex_15";
    /**
     * outofcheck contains "check", but not right after "weather_". startsWith("weather_check") is
     * therefore false here, while contains("check") is true for all 36 weather keys.
     */
    public static final String TIP_WEATHER_OUTOFCHECK_1 = "weather_outofcheck_1";
    public static final String TIP_WEATHER_OUTOFCHECK_2 = "weather_outofcheck_2";
    /**
     * The weather section ends with 36 keys: 18 checkweather, 15 checkindex and 3 outofcheck.
     */
    public static final String TIP_WEATHER_OUTOFCHECK_3 = "weather_outofcheck_3";

    /**  路况  **/

    public static final String TIP_MAPU_OPENROADCONDITION_1 = "MapU_openroadcondition_1";
    /**
     * The road-condition keys start with "MapU_", capital M and U, which is the same prefix as
     * most of the map section further down. The value prefix alone does not separate this section
     * from that one.
     */
    public static final String TIP_MAPU_OPENROADCONDITION_2 = "MapU_openroadcondition_2";
    /**
     * toLowerCase turns "MapU_openroadcondition_3" into "mapu_openroadcondition_3", which no field
     * holds. equalsIgnoreCase would accept that text, but equals and a string switch would not.
     */
    public static final String TIP_MAPU_OPENROADCONDITION_3 = "MapU_openroadcondition_3";
    /**
     * findroadcondition runs 1 to 5, and currentroadcondition below runs 1 to 4.
     */
    public static final String TIP_MAPU_FINDROADCONDITION_1 = "MapU_findroadcondition_1";
    /**
     * All four road-condition intents put "roadcondition" just before the suffix.
     * contains("roadcondition_") therefore picks out exactly these 15 keys: 3 open, 5 find, 3
     * close and 4 current. No map key contains that text.
     */
    public static final String TIP_MAPU_FINDROADCONDITION_2 = "MapU_findroadcondition_2";
    public static final String TIP_MAPU_FINDROADCONDITION_3 = "MapU_findroadcondition_3";
    public static final String TIP_MAPU_FINDROADCONDITION_4 = "MapU_findroadcondition_4";
    public static final String TIP_MAPU_FINDROADCONDITION_5 = "MapU_findroadcondition_5";
    /**
     * closeroadcondition mirrors openroadcondition with the same count, 3 variants.
     */
    public static final String TIP_MAPU_CLOSEROADCONDITION_1 = "MapU_closeroadcondition_1";
    public static final String TIP_MAPU_CLOSEROADCONDITION_2 = "MapU_closeroadcondition_2";
    public static final String TIP_MAPU_CLOSEROADCONDITION_3 = "MapU_closeroadcondition_3";
    /**
     * contains("currentroad") matches these 4 keys and the 4 MapU_findcurrentroad keys in the map
     * section, 8 in all. Only the full intent separates currentroadcondition from findcurrentroad.
     */
    public static final String TIP_MAPU_CURRENTROADCONDITION_1 = "MapU_currentroadcondition_1";
    public static final String TIP_MAPU_CURRENTROADCONDITION_2 = "MapU_currentroadcondition_2";
    public static final String TIP_MAPU_CURRENTROADCONDITION_3 = "MapU_currentroadcondition_3";
    /**
     * Last road-condition key. n = 5 in "MapU_currentroadcondition_" + n matches no field, though
     * the find run does reach 5.
     */
    public static final String TIP_MAPU_CURRENTROADCONDITION_4 = "MapU_currentroadcondition_4";

    /**  新闻  **/

    public static final String NEWS_LISTEN_17 = "news_listen_17";
    /**
     * Unlike every other section, the news names drop the TIP_ prefix, so a search for TIP_ names
     * misses them. Their suffixes do not start at 1 or run without gaps, so no loop over 1..N
     * covers this section.
     */
    public static final String NEWS_LISTEN_8 = "news_listen_8";
    /**
     * A loop building "news_listen_" + n for n from 1 to 17 finds a field for only 5 of its 17
     * values: 2, 3, 4, 8 and 17. It misses 1, 5 to 7 and 9 to 16.
     */
    public static final String NEWS_LISTEN_2 = "news_listen_2";
    public static final String NEWS_LISTEN_3 = "news_listen_3";
    /**
     * The values still follow the lowercase form used elsewhere. Only the field names drop TIP_,
     * so a switch on the value treats these keys like any other.
     */
    public static final String NEWS_LISTEN_4 = "news_listen_4";

    /**  设备控制  **/
    public static final String TIP_INCARCONTROL_TOOHOT_1 = "incarcontrol_toohot_1";
    /**
     * Most device-control intents come as a pair, _1 and _2. A few have more variants. windspeed,
     * attemperation: 4 each. 360control: 9. Three each: hddvrvideo, openlight, closelight,
     * opentrunk, opendoor, openairconditioner, openairconditioningmode, winddirection.
     * controlspecifiedatmospherelamp: 10. The other controlspecified intents: 20 each. airquality
     * and pausewindow carry no number.
     */
    public static final String TIP_INCARCONTROL_TOOHOT_2 = "incarcontrol_toohot_2";
    /**
     * toocold pairs with toohot, and alittlecold with alittlehot. Each of these four intents has 2
     * variants.
     */
    public static final String TIP_INCARCONTROL_TOOCOLD_1 = "incarcontrol_toocold_1";
    public static final String TIP_INCARCONTROL_TOOCOLD_2 = "incarcontrol_toocold_2";
    /**
     * contains("hot") is true for both the toohot and alittlehot keys, so "incarcontrol_toohot_1"
     * and "incarcontrol_alittlehot_1" can be told apart only by comparing the whole intent.
     */
    public static final String TIP_INCARCONTROL_ALITTLEHOT_1 = "incarcontrol_alittlehot_1";
    public static final String TIP_INCARCONTROL_ALITTLEHOT_2 = "incarcontrol_alittlehot_2";
    public static final String TIP_INCARCONTROL_ALITTLECOLD_1 = "incarcontrol_alittlecold_1";
    public static final String TIP_INCARCONTROL_ALITTLECOLD_2 = "incarcontrol_alittlecold_2";
    /**
     * tirepressure has 2 variants.
     */
    public static final String TIP_INCARCONTROL_TIREPRESSURE_1 = "incarcontrol_tirepressure_1";
    public static final String TIP_INCARCONTROL_TIREPRESSURE_2 = "incarcontrol_tirepressure_2";
    /**
     * Five intents end in "ornot": lightcloseornot, lightopenornot, trunkcloseornot, doorlockornot
     * and trunkopenornot. Each has 2 variants, 10 keys in all.
     */
    public static final String TIP_INCARCONTROL_LIGHTCLOSEORNOT_1 = "incarcontrol_lightcloseornot_1";
    public static final String TIP_INCARCONTROL_LIGHTCLOSEORNOT_2 = "incarcontrol_lightcloseornot_2";
    public static final String TIP_INCARCONTROL_LIGHTOPENORNOT_1 = "incarcontrol_lightopenornot_1";
    public static final String TIP_INCARCONTROL_LIGHTOPENORNOT_2 = "incarcontrol_lightopenornot_2";
    /**
     * trunkcloseornot and closetrunk further down use the same words in another order. They are
     * different strings, and neither equals the other.
     */
    public static final String TIP_INCARCONTROL_TRUNKCLOSEORNOT_1= "incarcontrol_trunkcloseornot_1";
    public static final String TIP_INCARCONTROL_TRUNKCLOSEORNOT_2= "incarcontrol_trunkcloseornot_2";
    /**
     * doorlockornot, lockdoor and answerlockdoor are three intents. contains("lockdoor") matches
     * the lockdoor and answerlockdoor keys, 4 in all, but not this one, whose letters run
     * "doorlock".
     */
    public static final String TIP_INCARCONTROL_DOORLOCKORNOT_1 = "incarcontrol_doorlockornot_1";
    public static final String TIP_INCARCONTROL_DOORLOCKORNOT_2 = "incarcontrol_doorlockornot_2";
    public static final String TIP_INCARCONTROL_TRUNKOPENORNOT_1 = "incarcontrol_trunkopenornot_1";
    public static final String TIP_INCARCONTROL_TRUNKOPENORNOT_2 = "incarcontrol_trunkopenornot_2";
    /**
     * windspeed has 4 variants. decreasewindspeed and increasewindspeed further down are separate
     * intents with their own pairs, not extra windspeed variants.
     */
    public static final String TIP_INCARCONTROL_WINDSPEED_1 = "incarcontrol_windspeed_1";
    /**
     * "incarcontrol_windspeed_" is not a prefix of the decrease or increase keys, because after
     * "incarcontrol_" the next letters are "w", "d" and "i". contains("windspeed"), however,
     * matches 8 keys: 4 here and 2 for each of the other two intents.
     */
    public static final String TIP_INCARCONTROL_WINDSPEED_2 = "incarcontrol_windspeed_2";
    public static final String TIP_INCARCONTROL_WINDSPEED_3 = "incarcontrol_windspeed_3";
    public static final String TIP_INCARCONTROL_WINDSPEED_4 = "incarcontrol_windspeed_4";
    /**
     * oilmasskm has 2 variants.
     */
    public static final String TIP_INCARCONTROL_OILMASSKM_1 = "incarcontrol_oilmasskm_1";
    public static final String TIP_INCARCONTROL_OILMASSKM_2 = "incarcontrol_oilmasskm_2";
    /**
     * attemperation runs 1 to 4.
     */
    public static final String TIP_INCARCONTROL_ATTEMPERATION_1 = "incarcontrol_attemperation_1";
    public static final String TIP_INCARCONTROL_ATTEMPERATION_2 = "incarcontrol_attemperation_2";
    public static final String TIP_INCARCONTROL_ATTEMPERATION_3 = "incarcontrol_attemperation_3";
    public static final String TIP_INCARCONTROL_ATTEMPERATION_4 = "incarcontrol_attemperation_4";
    /**
     * The value keeps "HDDVR" in upper case inside an otherwise lowercase key. Lowercasing the
     * name gives "incarcontrol_hddvrpicture_1", which String.equals or a string switch treats as a
     * different key.
     */
    public static final String TIP_INCARCONTROL_HDDVRPICTURE_1 = "incarcontrol_HDDVRpicture_1";
    /**
     * Neither case conversion rebuilds this value from the name. toUpperCase gives
     * "INCARCONTROL_HDDVRPICTURE_2", which is the field name minus TIP_, and toLowerCase gives
     * text that no field holds.
     */
    public static final String TIP_INCARCONTROL_HDDVRPICTURE_2 = "incarcontrol_HDDVRpicture_2";
    /**
     * lockdoor has 2 variants. Its key starts "incarcontrol_lock", which no other device-control
     * key shares.
     */
    public static final String TIP_INCARCONTROL_LOCKDOOR_1 = "incarcontrol_lockdoor_1";
    public static final String TIP_INCARCONTROL_LOCKDOOR_2 = "incarcontrol_lockdoor_2";
    /**
     * The intent part starts with digits, like "2rdinteraction" in the phone section. Its 9
     * variants are the most for any device-control intent outside the controlspecified group.
     */
    public static final String TIP_INCARCONTROL_360CONTROL_1 = "incarcontrol_360control_1";
    /**
     * Integer.parseInt("360control") throws NumberFormatException. The variant number is the part
     * after the last "_", "2" here, and not the first run of digits, which would be "360".
     */
    public static final String TIP_INCARCONTROL_360CONTROL_2 = "incarcontrol_360control_2";
    public static final String TIP_INCARCONTROL_360CONTROL_3 = "incarcontrol_360control_3";
    public static final String TIP_INCARCONTROL_360CONTROL_4 = "incarcontrol_360control_4";
    public static final String TIP_INCARCONTROL_360CONTROL_5 = "incarcontrol_360control_5";
    public static final String TIP_INCARCONTROL_360CONTROL_6 = "incarcontrol_360control_6";
    public static final String TIP_INCARCONTROL_360CONTROL_7 = "incarcontrol_360control_7";
    public static final String TIP_INCARCONTROL_360CONTROL_8 = "incarcontrol_360control_8";
    /**
     * Last 360control variant. n = 10 matches no field.
     */
    public static final String TIP_INCARCONTROL_360CONTROL_9 = "incarcontrol_360control_9";
    /**
     * vehiclecondition has 2 variants.
     */
    public static final String TIP_INCARCONTROL_VEHICLECONDITION_1 = "incarcontrol_vehiclecondition_1";
    public static final String TIP_INCARCONTROL_VEHICLECONDITION_2 = "incarcontrol_vehiclecondition_2";
    /**
     * closespas and openspas have 2 variants each. Declaring the close key first, as here, changes
     * no value.
     */
    public static final String TIP_INCARCONTROL_CLOSESPAS_1 = "incarcontrol_closespas_1";
    public static final String TIP_INCARCONTROL_CLOSESPAS_2 = "incarcontrol_closespas_2";
    public static final String TIP_INCARCONTROL_OPENSPAS_1 = "incarcontrol_openspas_1";
    public static final String TIP_INCARCONTROL_OPENSPAS_2 = "incarcontrol_openspas_2";
    /**
     * closecruise and opencruise have 2 variants each.
     */
    public static final String TIP_INCARCONTROL_CLOSECRUISE_1 = "incarcontrol_closecruise_1";
    public static final String TIP_INCARCONTROL_CLOSECRUISE_2 = "incarcontrol_closecruise_2";
    public static final String TIP_INCARCONTROL_OPENCRUISE_1 = "incarcontrol_opencruise_1";
    public static final String TIP_INCARCONTROL_OPENCRUISE_2 = "incarcontrol_opencruise_2";
    /**
     * Six intents start with "answer": answerlockdoor, answeropentrunk, answerclosetrunk,
     * answeropenhighbeam, answercloselight and answeropenlight. With 2 variants each,
     * startsWith("incarcontrol_answer") is true for 12 keys.
     */
    public static final String TIP_INCARCONTROL_ANSWERLOCKDOOR_1 = "incarcontrol_answerlockdoor_1";
    public static final String TIP_INCARCONTROL_ANSWERLOCKDOOR_2 = "incarcontrol_answerlockdoor_2";
    /**
     * contains("opentrunk") matches both answeropentrunk keys and the three opentrunk keys, 5 in
     * all. trunkopenornot does not match, because its words come in the other order.
     */
    public static final String TIP_INCARCONTROL_ANSWEROPENTRUNK_1 =  "incarcontrol_answeropentrunk_1";
    public static final String TIP_INCARCONTROL_ANSWEROPENTRUNK_2 =  "incarcontrol_answeropentrunk_2";
    public static final String TIP_INCARCONTROL_ANSWERCLOSETRUNK_1 = "incarcontrol_answerclosetrunk_1";
    public static final String TIP_INCARCONTROL_ANSWERCLOSETRUNK_2 = "incarcontrol_answerclosetrunk_2";
    /**
     * endsWith("light_1") is true for opencautionlight_1, closecautionlight_1, answercloselight_1,
     * answeropenlight_1, closelight_1 and openlight_1, so a suffix test on "light" does not pick
     * out one intent.
     */
    public static final String TIP_INCARCONTROL_OPENCAUTIONLIGHT_1 = "incarcontrol_opencautionlight_1";
    public static final String TIP_INCARCONTROL_OPENCAUTIONLIGHT_2 = "incarcontrol_opencautionlight_2";
    public static final String TIP_INCARCONTROL_CLOSECAUTIONLIGHT_1 = "incarcontrol_closecautionlight_1";
    public static final String TIP_INCARCONTROL_CLOSECAUTIONLIGHT_2 = "incarcontrol_closecautionlight_2";
    /**
     * openpanoramaimage and closepanoramaimage have 2 variants each.
     */
    public static final String TIP_INCARCONTROL_OPENPANORAMAIMAGE_1 = "incarcontrol_openpanoramaimage_1";
    public static final String TIP_INCARCONTROL_OPENPANORAMAIMAGE_2 = "incarcontrol_openpanoramaimage_2";
    public static final String TIP_INCARCONTROL_CLOSEPANORAMAIMAGE_1 = "incarcontrol_closepanoramaimage_1";
    public static final String TIP_INCARCONTROL_CLOSEPANORAMAIMAGE_2 = "incarcontrol_closepanoramaimage_2";
    /**
     * contains("atmospherelamp") matches these 4 keys and the 10 controlspecifiedatmospherelamp
     * keys, 14 in all.
     */
    public static final String TIP_INCARCONTROL_OPENATMOSPHERELAMP_1 = "incarcontrol_openatmospherelamp_1";
    public static final String TIP_INCARCONTROL_OPENATMOSPHERELAMP_2 = "incarcontrol_openatmospherelamp_2";
    public static final String TIP_INCARCONTROL_CLOSEATMOSPHERELAMP_1 = "incarcontrol_closeatmospherelamp_1";
    public static final String TIP_INCARCONTROL_CLOSEATMOSPHERELAMP_2 = "incarcontrol_closeatmospherelamp_2";
    /**
     * This key has no numeric suffix. It is not the start of the airqualitymanagement keys,
     * because those begin with "open" or "close" after the stem.
     */
    public static final String TIP_INCARCONTROL_AIRQUALITY = "incarcontrol_airquality";
    /**
     * closecirculation and opencirculation have 2 variants each.
     */
    public static final String TIP_INCARCONTROL_CLOSECIRCULATION_1 = "incarcontrol_closecirculation_1";
    public static final String TIP_INCARCONTROL_CLOSECIRCULATION_2 = "incarcontrol_closecirculation_2";
    public static final String TIP_INCARCONTROL_OPENCIRCULATION_1 = "incarcontrol_opencirculation_1";
    public static final String TIP_INCARCONTROL_OPENCIRCULATION_2 = "incarcontrol_opencirculation_2";
    /**
     * contains("openhighbeam") matches these 2 keys and the 2 plain openhighbeam keys further
     * down, 4 in all.
     */
    public static final String TIP_INCARCONTROL_ANSWEROPENHIGHBEAM_1 = "incarcontrol_answeropenhighbeam_1";
    public static final String TIP_INCARCONTROL_ANSWEROPENHIGHBEAM_2 = "incarcontrol_answeropenhighbeam_2";
    public static final String TIP_INCARCONTROL_ANSWERCLOSELIGHT_1 = "incarcontrol_answercloselight_1";
    public static final String TIP_INCARCONTROL_ANSWERCLOSELIGHT_2 = "incarcontrol_answercloselight_2";
    public static final String TIP_INCARCONTROL_ANSWEROPENLIGHT_1 = "incarcontrol_answeropenlight_1";
    public static final String TIP_INCARCONTROL_ANSWEROPENLIGHT_2 = "incarcontrol_answeropenlight_2";
    /**
     * watertemperature, engine and brake have 2 variants each.
     */
    public static final String TIP_INCARCONTROL_WATERTEMPERATURE_1 = "incarcontrol_watertemperature_1";
    public static final String TIP_INCARCONTROL_WATERTEMPERATURE_2 = "incarcontrol_watertemperature_2";
    /**
     * engine has 2 variants.
     */
    public static final String TIP_INCARCONTROL_ENGINE_1 = "incarcontrol_engine_1";
    public static final String TIP_INCARCONTROL_ENGINE_2 = "incarcontrol_engine_2";
    /**
     * brake has 2 variants.
     */
    public static final String TIP_INCARCONTROL_BRAKE_1 = "incarcontrol_brake_1";
    public static final String TIP_INCARCONTROL_BRAKE_2 = "incarcontrol_brake_2";
    /**
     * The stopHDDVRvideo, openHDDVR and closeHDDVR keys keep "HDDVR" in upper case, as in
     * HDDVRpicture above. Any comparison must use the exact case shown.
     */
    public static final String TIP_INCARCONTROL_STOPHDDVRVIDEO_1 = "incarcontrol_stopHDDVRvideo_1";
    /**
     * contains("HDDVR") is true for 11 keys: 2 HDDVRpicture, 2 stopHDDVRvideo, 2 openHDDVR, 2
     * closeHDDVR and 3 HDDVRvideo. contains("hddvr") is true for none of them.
     */
    public static final String TIP_INCARCONTROL_STOPHDDVRVIDEO_2 = "incarcontrol_stopHDDVRvideo_2";
    /**
     * Here "HDDVR" ends the intent, so the character after it is the "_" before the suffix. In
     * HDDVRpicture and HDDVRvideo it begins the intent instead.
     */
    public static final String TIP_INCARCONTROL_OPENHDDVR_1 = "incarcontrol_openHDDVR_1";
    public static final String TIP_INCARCONTROL_OPENHDDVR_2 = "incarcontrol_openHDDVR_2";
    public static final String TIP_INCARCONTROL_CLOSEHDDVR_1 = "incarcontrol_closeHDDVR_1";
    public static final String TIP_INCARCONTROL_CLOSEHDDVR_2 = "incarcontrol_closeHDDVR_2";
    /**
     * "RVC" keeps its upper case in the value. "incarcontrol_closeRVC_1" and
     * "incarcontrol_closervc_1" are different strings.
     */
    public static final String TIP_INCARCONTROL_CLOSERVC_1 = "incarcontrol_closeRVC_1";
    public static final String TIP_INCARCONTROL_CLOSERVC_2 = "incarcontrol_closeRVC_2";
    /**
     * toUpperCase turns "incarcontrol_openRVC_1" into "INCARCONTROL_OPENRVC_1", the field name
     * without TIP_. toLowerCase gives "incarcontrol_openrvc_1", which no field holds.
     */
    public static final String TIP_INCARCONTROL_OPENRVC_1 = "incarcontrol_openRVC_1";
    public static final String TIP_INCARCONTROL_OPENRVC_2 = "incarcontrol_openRVC_2";
    /**
     * hddvrvideo has 3 variants, while the neighbouring HDDVR intents have 2.
     */
    public static final String TIP_INCARCONTROL_HDDVRVIDEO_1 = "incarcontrol_HDDVRvideo_1";
    /**
     * contains("HDDVRvideo") matches 5 keys: 2 stopHDDVRvideo and 3 here. Only a full-intent
     * comparison keeps the two intents apart.
     */
    public static final String TIP_INCARCONTROL_HDDVRVIDEO_2 = "incarcontrol_HDDVRvideo_2";
    /**
     * Last HDDVRvideo variant. n = 4 matches no field.
     */
    public static final String TIP_INCARCONTROL_HDDVRVIDEO_3 = "incarcontrol_HDDVRvideo_3";
    /**
     * closesunroof and opensunroof have 2 variants each.
     */
    public static final String TIP_INCARCONTROL_CLOSESUNROOF_1 = "incarcontrol_closesunroof_1";
    public static final String TIP_INCARCONTROL_CLOSESUNROOF_2= "incarcontrol_closesunroof_2";
    public static final String TIP_INCARCONTROL_OPENSUNROOF_1 = "incarcontrol_opensunroof_1";
    public static final String TIP_INCARCONTROL_OPENSUNROOF_2 = "incarcontrol_opensunroof_2";
    /**
     * closecurtain and opencurtain have 2 variants each.
     */
    public static final String TIP_INCARCONTROL_CLOSECURTAIN_1 = "incarcontrol_closecurtain_1";
    public static final String TIP_INCARCONTROL_CLOSECURTAIN_2 = "incarcontrol_closecurtain_2";
    public static final String TIP_INCARCONTROL_OPENCURTAIN_1 = "incarcontrol_opencurtain_1";
    public static final String TIP_INCARCONTROL_OPENCURTAIN_2 = "incarcontrol_opencurtain_2";
    /**
     * closehighbeam and openhighbeam have 2 variants each.
     */
    public static final String TIP_INCARCONTROL_CLOSEHIGHBEAM_1 = "incarcontrol_closehighbeam_1";
    public static final String TIP_INCARCONTROL_CLOSEHIGHBEAM_2 = "incarcontrol_closehighbeam_2";
    public static final String TIP_INCARCONTROL_OPENHIGHBEAM_1 = "incarcontrol_openhighbeam_1";
    public static final String TIP_INCARCONTROL_OPENHIGHBEAM_2 = "incarcontrol_openhighbeam_2";
    /**
     * closelowbeam and openlowbeam have 2 variants each. "lowbeam" and "highbeam" share only
     * "beam".
     */
    public static final String TIP_INCARCONTROL_CLOSELOWBEAM_1 = "incarcontrol_closelowbeam_1";
    public static final String TIP_INCARCONTROL_CLOSELOWBEAM_2 = "incarcontrol_closelowbeam_2";
    public static final String TIP_INCARCONTROL_OPENLOWBEAM_1 = "incarcontrol_openlowbeam_1";
    public static final String TIP_INCARCONTROL_OPENLOWBEAM_2 = "incarcontrol_openlowbeam_2";
    /**
     * contains("closelight") matches answercloselight (2) and closelight (3), 5 keys.
     * closecautionlight does not match, because "caution" sits between "close" and "light".
     */
    public static final String TIP_INCARCONTROL_CLOSELIGHT_1 = "incarcontrol_closelight_1";
    public static final String TIP_INCARCONTROL_CLOSELIGHT_2 = "incarcontrol_closelight_2";
    /**
     * closelight and openlight have a third variant. The narrower light intents around them
     * (highbeam, lowbeam, foglamp, outlinemarkerlamp) stop at 2.
     */
    public static final String TIP_INCARCONTROL_CLOSELIGHT_3 = "incarcontrol_closelight_3";
    /**
     * contains("openlight") matches answeropenlight (2) and openlight (3), 5 keys, the mirror of
     * the closelight count.
     */
    public static final String TIP_INCARCONTROL_OPENLIGHT_1 = "incarcontrol_openlight_1";
    public static final String TIP_INCARCONTROL_OPENLIGHT_2 = "incarcontrol_openlight_2";
    public static final String TIP_INCARCONTROL_OPENLIGHT_3 = "incarcontrol_openlight_3";
    /**
     * closeoutlinemarkerlamp and openoutlinemarkerlamp have 2 variants each.
     */
    public static final String TIP_INCARCONTROL_CLOSEOUTLINEMARKERLAMP_1 = "incarcontrol_closeoutlinemarkerlamp_1";
    public static final String TIP_INCARCONTROL_CLOSEOUTLINEMARKERLAMP_2 = "incarcontrol_closeoutlinemarkerlamp_2";
    public static final String TIP_INCARCONTROL_OPENOUTLINEMARKERLAMP_1 = "incarcontrol_openoutlinemarkerlamp_1";
    public static final String TIP_INCARCONTROL_OPENOUTLINEMARKERLAMP_2 = "incarcontrol_openoutlinemarkerlamp_2";
    /**
     * closefoglamp and openfoglamp have 2 variants each.
     */
    public static final String TIP_INCARCONTROL_CLOSEFOGLAMP_1 = "incarcontrol_closefoglamp_1";
    public static final String TIP_INCARCONTROL_CLOSEFOGLAMP_2 = "incarcontrol_closefoglamp_2";
    public static final String TIP_INCARCONTROL_OPENFOGLAMP_1 = "incarcontrol_openfoglamp_1";
    public static final String TIP_INCARCONTROL_OPENFOGLAMP_2 = "incarcontrol_openfoglamp_2";
    /**
     * closetrunk has 2 variants.
     */
    public static final String TIP_INCARCONTROL_CLOSETRUNK_1 = "incarcontrol_closetrunk_1";
    public static final String TIP_INCARCONTROL_CLOSETRUNK_2 = "incarcontrol_closetrunk_2";
    public static final String TIP_INCARCONTROL_OPENTRUNK_1 = "incarcontrol_opentrunk_1";
    public static final String TIP_INCARCONTROL_OPENTRUNK_2 = "incarcontrol_opentrunk_2";
    /**
     * opentrunk and opendoor have 3 variants, while closetrunk and the window pair have 2.
     */
    public static final String TIP_INCARCONTROL_OPENTRUNK_3 = "incarcontrol_opentrunk_3";
    /**
     * opendoor runs 1 to 3. No closedoor key exists in this class, so "incarcontrol_closedoor_1"
     * built by analogy equals no field.
     */
    public static final String TIP_INCARCONTROL_OPENDOOR_1 = "incarcontrol_opendoor_1";
    public static final String TIP_INCARCONTROL_OPENDOOR_2 = "incarcontrol_opendoor_2";
    public static final String TIP_INCARCONTROL_OPENDOOR_3 = "incarcontrol_opendoor_3";
    /**
     * contains("window") matches 25 keys: 2 closewindow, 2 openwindow, 1 pausewindow and 20
     * controlspecifiedwindow.
     */
    public static final String TIP_INCARCONTROL_CLOSEWINDOW_1 = "incarcontrol_closewindow_1";
    public static final String TIP_INCARCONTROL_CLOSEWINDOW_2 = "incarcontrol_closewindow_2";
    public static final String TIP_INCARCONTROL_OPENWINDOW_1 = "incarcontrol_openwindow_1";
    public static final String TIP_INCARCONTROL_OPENWINDOW_2 = "incarcontrol_openwindow_2";
    /**
     * decreasewindspeed has 2 variants.
     */
    public static final String TIP_INCARCONTROL_DECREASEWINDSPEED_1 = "incarcontrol_decreasewindspeed_1";
    public static final String TIP_INCARCONTROL_DECREASEWINDSPEED_2 = "incarcontrol_decreasewindspeed_2";
    /**
     * increasewindspeed has 2 variants, the same as decreasewindspeed.
     */
    public static final String TIP_INCARCONTROL_INCREASEWINDSPEED_1 = "incarcontrol_increasewindspeed_1";
    public static final String TIP_INCARCONTROL_INCREASEWINDSPEED_2 = "incarcontrol_increasewindspeed_2";
    /**
     * pausewindow has no numeric suffix, unlike the openwindow and closewindow pairs before it.
     */
    public static final String TIP_INCARCONTROL_PAUSEWINDOW = "incarcontrol_pausewindow";
    /**
     * closewiperwash and openwiperwash have 2 variants each.
     */
    public static final String TIP_INCARCONTROL_CLOSEWIPERWASH_1 = "incarcontrol_closewiperwash_1";
    public static final String TIP_INCARCONTROL_CLOSEWIPERWASH_2 = "incarcontrol_closewiperwash_2";
    public static final String TIP_INCARCONTROL_OPENWIPERWASH_1 = "incarcontrol_openwiperwash_1";
    public static final String TIP_INCARCONTROL_OPENWIPERWASH_2 = "incarcontrol_openwiperwash_2";
    /**
     * contains("airconditioner") matches 27 keys: closeairconditioner (2), openairconditioner (3),
     * airconditioner (2) and controlspecifiedairconditioner (20). airconditioningmode does not
     * match, because it spells "airconditioning".
     */
    public static final String TIP_INCARCONTROL_CLOSEAIRCONDITIONER_1 = "incarcontrol_closeairconditioner_1";
    public static final String TIP_INCARCONTROL_CLOSEAIRCONDITIONER_2 = "incarcontrol_closeairconditioner_2";
    public static final String TIP_INCARCONTROL_OPENAIRCONDITIONER_1 = "incarcontrol_openairconditioner_1";
    public static final String TIP_INCARCONTROL_OPENAIRCONDITIONER_2 = "incarcontrol_openairconditioner_2";
    /**
     * The "open" side of airconditioner and airconditioningmode has 3 variants while the "close"
     * side has 2. Counts are per intent, not per device.
     */
    public static final String TIP_INCARCONTROL_OPENAIRCONDITIONER_3 = "incarcontrol_openairconditioner_3";
    /**
     * closeairconditioningmode has 2 variants.
     */
    public static final String TIP_INCARCONTROL_CLOSEAIRCONDITIONINGMODE_1 = "incarcontrol_closeairconditioningmode_1";
    public static final String TIP_INCARCONTROL_CLOSEAIRCONDITIONINGMODE_2 = "incarcontrol_closeairconditioningmode_2";
    public static final String TIP_INCARCONTROL_OPENAIRCONDITIONINGMODE_1 = "incarcontrol_openairconditioningmode_1";
    public static final String TIP_INCARCONTROL_OPENAIRCONDITIONINGMODE_2 = "incarcontrol_openairconditioningmode_2";
    public static final String TIP_INCARCONTROL_OPENAIRCONDITIONINGMODE_3 = "incarcontrol_openairconditioningmode_3";
    /**
     * The bare airconditioner intent has its own pair, separate from the open and close keys
     * above.
     */
    public static final String TIP_INCARCONTROL_AIRCONDITIONER_1 = "incarcontrol_airconditioner_1";
    /**
     * contains("_airconditioner_") matches only these two keys. Every longer airconditioner intent
     * has letters between "_" and "airconditioner".
     */
    public static final String TIP_INCARCONTROL_AIRCONDITIONER_2 = "incarcontrol_airconditioner_2";
    /**
     * closeairpurifier and openairpurifier have 2 variants each.
     */
    public static final String TIP_INCARCONTROL_CLOSEAIRPURIFIER_1 = "incarcontrol_closeairpurifier_1";
    public static final String TIP_INCARCONTROL_CLOSEAIRPURIFIER_2 = "incarcontrol_closeairpurifier_2";
    public static final String TIP_INCARCONTROL_OPENAIRPURIFIER_1 = "incarcontrol_openairpurifier_1";
    public static final String TIP_INCARCONTROL_OPENAIRPURIFIER_2 = "incarcontrol_openairpurifier_2";
    /**
     * contains("airquality") is true for these 4 keys and for the bare "incarcontrol_airquality",
     * 5 in all. Of these, only the bare key has no numeric suffix.
     */
    public static final String TIP_INCARCONTROL_CLOSEAIRQUALITYMANAGEMENT_1 = "incarcontrol_closeairqualitymanagement_1";
    public static final String TIP_INCARCONTROL_CLOSEAIRQUALITYMANAGEMENT_2 = "incarcontrol_closeairqualitymanagement_2";
    public static final String TIP_INCARCONTROL_OPENAIRQUALITYMANAGEMENT_1 = "incarcontrol_openairqualitymanagement_1";
    public static final String TIP_INCARCONTROL_OPENAIRQUALITYMANAGEMENT_2 = "incarcontrol_openairqualitymanagement_2";
    /**
     * controlspecifiedairconditioner, controlspecifiedseatheating and controlspecifiedwindow each
     * run 1 to 20 without gaps.
     */
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_1 = "incarcontrol_controlspecifiedairconditioner_1";
    /**
     * Splitting on "_" gives three parts. The middle one is the whole intent
     * "controlspecifiedairconditioner", because "controlspecified" is joined to the device word
     * without an underscore.
     */
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_2 = "incarcontrol_controlspecifiedairconditioner_2";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_3 = "incarcontrol_controlspecifiedairconditioner_3";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_4 = "incarcontrol_controlspecifiedairconditioner_4";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_5 = "incarcontrol_controlspecifiedairconditioner_5";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_6 = "incarcontrol_controlspecifiedairconditioner_6";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_7 = "incarcontrol_controlspecifiedairconditioner_7";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_8 = "incarcontrol_controlspecifiedairconditioner_8";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_9 = "incarcontrol_controlspecifiedairconditioner_9";
    /**
     * From _10 on the suffix has two digits. key.charAt(key.length() - 1) yields "0" for both _10
     * and _20, so the number must be read from everything after the last "_".
     */
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_10 = "incarcontrol_controlspecifiedairconditioner_10";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_11 = "incarcontrol_controlspecifiedairconditioner_11";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_12 = "incarcontrol_controlspecifiedairconditioner_12";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_13 = "incarcontrol_controlspecifiedairconditioner_13";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_14 = "incarcontrol_controlspecifiedairconditioner_14";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_15 = "incarcontrol_controlspecifiedairconditioner_15";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_16 = "incarcontrol_controlspecifiedairconditioner_16";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_17 = "incarcontrol_controlspecifiedairconditioner_17";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_18 = "incarcontrol_controlspecifiedairconditioner_18";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_19 = "incarcontrol_controlspecifiedairconditioner_19";
    /**
     * Last variant. n = 21 matches no field. contains("controlspecified") is true for 70 keys: 20
     * here, 10 atmospherelamp, 20 seatheating and 20 window.
     */
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDAIRCONDITIONER_20 = "incarcontrol_controlspecifiedairconditioner_20";
    /**
     * controlspecifiedatmospherelamp stops at 10, half the length of the other controlspecified
     * runs.
     */
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDATMOSPHERELAMP_1 = "incarcontrol_controlspecifiedatmospherelamp_1";
    /**
     * The atmospherelamp suffixes stay at one digit up to _9. _10 is the only two-digit key in
     * this run.
     */
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDATMOSPHERELAMP_2 = "incarcontrol_controlspecifiedatmospherelamp_2";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDATMOSPHERELAMP_3 = "incarcontrol_controlspecifiedatmospherelamp_3";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDATMOSPHERELAMP_4 = "incarcontrol_controlspecifiedatmospherelamp_4";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDATMOSPHERELAMP_5 = "incarcontrol_controlspecifiedatmospherelamp_5";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDATMOSPHERELAMP_6 = "incarcontrol_controlspecifiedatmospherelamp_6";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDATMOSPHERELAMP_7 = "incarcontrol_controlspecifiedatmospherelamp_7";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDATMOSPHERELAMP_8 = "incarcontrol_controlspecifiedatmospherelamp_8";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDATMOSPHERELAMP_9 = "incarcontrol_controlspecifiedatmospherelamp_9";
    /**
     * Last atmospherelamp variant. n = 11 matches no field, though the other controlspecified runs
     * reach 20.
     */
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDATMOSPHERELAMP_10 = "incarcontrol_controlspecifiedatmospherelamp_10";
    /**
     * controlspecifiedseatheating is the only intent containing "seatheating". No open or close
     * seatheating key exists.
     */
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_1 = "incarcontrol_controlspecifiedseatheating_1";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_2 = "incarcontrol_controlspecifiedseatheating_2";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_3 = "incarcontrol_controlspecifiedseatheating_3";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_4 = "incarcontrol_controlspecifiedseatheating_4";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_5 = "incarcontrol_controlspecifiedseatheating_5";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_6 = "incarcontrol_controlspecifiedseatheating_6";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_7 = "incarcontrol_controlspecifiedseatheating_7";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_8 = "incarcontrol_controlspecifiedseatheating_8";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_9 = "incarcontrol_controlspecifiedseatheating_9";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_10 = "incarcontrol_controlspecifiedseatheating_10";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_11 = "incarcontrol_controlspecifiedseatheating_11";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_12 = "incarcontrol_controlspecifiedseatheating_12";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_13 = "incarcontrol_controlspecifiedseatheating_13";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_14 = "incarcontrol_controlspecifiedseatheating_14";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_15 = "incarcontrol_controlspecifiedseatheating_15";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_16 = "incarcontrol_controlspecifiedseatheating_16";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_17 = "incarcontrol_controlspecifiedseatheating_17";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_18 = "incarcontrol_controlspecifiedseatheating_18";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_19 = "incarcontrol_controlspecifiedseatheating_19";
    /**
     * Last seatheating variant. n = 21 matches no field.
     */
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDSEATHEATING_20 = "incarcontrol_controlspecifiedseatheating_20";
    /**
     * controlspecifiedwindow and the plain openwindow and closewindow are separate intents with
     * their own counts, 20 against 2.
     */
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_1 = "incarcontrol_controlspecifiedwindow_1";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_2 = "incarcontrol_controlspecifiedwindow_2";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_3 = "incarcontrol_controlspecifiedwindow_3";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_4 = "incarcontrol_controlspecifiedwindow_4";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_5 = "incarcontrol_controlspecifiedwindow_5";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_6 = "incarcontrol_controlspecifiedwindow_6";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_7 = "incarcontrol_controlspecifiedwindow_7";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_8 = "incarcontrol_controlspecifiedwindow_8";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_9 = "incarcontrol_controlspecifiedwindow_9";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_10 = "incarcontrol_controlspecifiedwindow_10";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_11 = "incarcontrol_controlspecifiedwindow_11";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_12 = "incarcontrol_controlspecifiedwindow_12";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_13 = "incarcontrol_controlspecifiedwindow_13";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_14 = "incarcontrol_controlspecifiedwindow_14";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_15 = "incarcontrol_controlspecifiedwindow_15";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_16 = "incarcontrol_controlspecifiedwindow_16";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_17 = "incarcontrol_controlspecifiedwindow_17";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_18 = "incarcontrol_controlspecifiedwindow_18";
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_19 = "incarcontrol_controlspecifiedwindow_19";
    /**
     * Last controlspecifiedwindow variant. n = 21 matches no field.
     */
    public static final String TIP_INCARCONTROL_CONTROLSPECIFIEDWINDOW_20 = "incarcontrol_controlspecifiedwindow_20";
    /**
     * winddirection runs 1 to 3.
     */
    public static final String TIP_INCARCONTROL_WINDDIRECTION_1 = "incarcontrol_winddirection_1";
    /**
     * winddirection and windspeed share "incarcontrol_wind". They differ at the next letter, "d"
     * against "s".
     */
    public static final String TIP_INCARCONTROL_WINDDIRECTION_2 = "incarcontrol_winddirection_2";
    /**
     * Last device-control key. From here the "music_" stem begins.
     */
    public static final String TIP_INCARCONTROL_WINDDIRECTION_3 = "incarcontrol_winddirection_3";

    /**  音乐 **/

    public static final String TIP_MUSIC_SINGER_1 = "music_singer_1";
    /**
     * The music keys run singer 1 to 6, song 1 to 7, and recent, favlist, cancelfav and fav 1 to 4
     * each.
     */
    public static final String TIP_MUSIC_SINGER_2 = "music_singer_2";
    /**
     * "music_singer" and "music_song" share only "music_s". song runs 1 to 7 and singer 1 to 6, so
     * "music_song_7" has no singer counterpart.
     */
    public static final String TIP_MUSIC_SINGER_3 = "music_singer_3";
    public static final String TIP_MUSIC_SINGER_4 = "music_singer_4";
    public static final String TIP_MUSIC_SINGER_5 = "music_singer_5";
    public static final String TIP_MUSIC_SINGER_6 = "music_singer_6";
    /**
     * song runs 1 to 7. n = 8 matches no field.
     */
    public static final String TIP_MUSIC_SONG_1 = "music_song_1";
    public static final String TIP_MUSIC_SONG_2 = "music_song_2";
    public static final String TIP_MUSIC_SONG_3 = "music_song_3";
    public static final String TIP_MUSIC_SONG_4 = "music_song_4";
    public static final String TIP_MUSIC_SONG_5 = "music_song_5";
    public static final String TIP_MUSIC_SONG_6 = "music_song_6";
    public static final String TIP_MUSIC_SONG_7 = "music_song_7";
    /**
     * recent has 4 variants. It is a separate intent from radio's listenrecent, which has 2 under
     * the "radio_" stem.
     */
    public static final String TIP_MUSIC_RECENT_1 = "music_recent_1";
    public static final String TIP_MUSIC_RECENT_2 = "music_recent_2";
    public static final String TIP_MUSIC_RECENT_3 = "music_recent_3";
    public static final String TIP_MUSIC_RECENT_4 = "music_recent_4";
    /**
     * "music_favlist_" and "music_fav_" share the stem "music_fav". The two keys differ only from
     * the character right after that stem.
     */
    public static final String TIP_MUSIC_FAVLIST_1= "music_favlist_1";
    /**
     * startsWith("music_fav") is true for all 8 favlist and fav keys. startsWith("music_fav_") is
     * true only for the 4 fav keys, because in favlist the character after "music_fav" is "l".
     */
    public static final String TIP_MUSIC_FAVLIST_2 = "music_favlist_2";
    public static final String TIP_MUSIC_FAVLIST_3 = "music_favlist_3";
    public static final String TIP_MUSIC_FAVLIST_4 = "music_favlist_4";
    /**
     * cancelfav is its own intent. It does not share the "music_fav" stem, because "cancel" comes
     * first.
     */
    public static final String TIP_MUSIC_CANCELFAV_1 = "music_cancelfav_1";
    /**
     * contains("fav_") is true for the cancelfav and fav keys, 8 in all, but false for favlist,
     * where "fav" is followed by "l".
     */
    public static final String TIP_MUSIC_CANCELFAV_2 = "music_cancelfav_2";
    public static final String TIP_MUSIC_CANCELFAV_3 = "music_cancelfav_3";
    public static final String TIP_MUSIC_CANCELFAV_4 = "music_cancelfav_4";
    public static final String TIP_MUSIC_FAV_1 = "music_fav_1";
    public static final String TIP_MUSIC_FAV_2 = "music_fav_2";
    public static final String TIP_MUSIC_FAV_3 = "music_fav_3";
    public static final String TIP_MUSIC_FAV_4 = "music_fav_4";
    /**
     * Music bluetooth has 5 variants. This count is separate from the phone section's bluetooth
     * keys.
     */
    public static final String TIP_MUSIC_BLUETOOTH_1 = "music_bluetooth_1";
    /**
     * Splitting on "_" gives ["music", "bluetooth", "2"]. Only the first part separates this from
     * "phone_bluetooth_2".
     */
    public static final String TIP_MUSIC_BLUETOOTH_2 = "music_bluetooth_2";
    public static final String TIP_MUSIC_BLUETOOTH_3 = "music_bluetooth_3";
    public static final String TIP_MUSIC_BLUETOOTH_4 = "music_bluetooth_4";
    public static final String TIP_MUSIC_BLUETOOTH_5 = "music_bluetooth_5";
    /**
     * online and local have 3 variants each, and usb below has 4.
     */
    public static final String TIP_MUSIC_ONLINE_1 = "music_online_1";
    public static final String TIP_MUSIC_ONLINE_2 = "music_online_2";
    public static final String TIP_MUSIC_ONLINE_3 = "music_online_3";
    public static final String TIP_MUSIC_LOCAL_1 = "music_local_1";
    public static final String TIP_MUSIC_LOCAL_2 = "music_local_2";
    public static final String TIP_MUSIC_LOCAL_3 = "music_local_3";
    /**
     * usb runs 1 to 4. n = 5 matches no field.
     */
    public static final String TIP_MUSIC_USB_1 = "music_usb_1";
    public static final String TIP_MUSIC_USB_2 = "music_usb_2";
    public static final String TIP_MUSIC_USB_3 = "music_usb_3";
    public static final String TIP_MUSIC_USB_4 = "music_usb_4";
    /**
     * dislike runs 1 to 8.
     */
    public static final String TIP_MUSIC_DISLIKE_1 = "music_dislike_1";
    /**
     * music, programme and radio each have a dislike intent, with 8, 4 and 3 variants. Only the
     * domain part tells "music_dislike_3", "programme_dislike_3" and "radio_dislike_3" apart.
     */
    public static final String TIP_MUSIC_DISLIKE_2 = "music_dislike_2";
    public static final String TIP_MUSIC_DISLIKE_3 = "music_dislike_3";
    public static final String TIP_MUSIC_DISLIKE_4 = "music_dislike_4";
    public static final String TIP_MUSIC_DISLIKE_5 = "music_dislike_5";
    public static final String TIP_MUSIC_DISLIKE_6 = "music_dislike_6";
    public static final String TIP_MUSIC_DISLIKE_7 = "music_dislike_7";
    public static final String TIP_MUSIC_DISLIKE_8 = "music_dislike_8";
    /**
     * context runs 1 to 20, the longest run in the music section.
     */
    public static final String TIP_MUSIC_CONTEXT_1 = "music_context_1";
    /**
     * music context (1 to 20) and programme context (1 to 10) differ only in the domain part, so
     * "music_context_5" and "programme_context_5" both exist.
     */
    public static final String TIP_MUSIC_CONTEXT_2 = "music_context_2";
    public static final String TIP_MUSIC_CONTEXT_3 = "music_context_3";
    public static final String TIP_MUSIC_CONTEXT_4 = "music_context_4";
    public static final String TIP_MUSIC_CONTEXT_5 = "music_context_5";
    public static final String TIP_MUSIC_CONTEXT_6 = "music_context_6";
    public static final String TIP_MUSIC_CONTEXT_7 = "music_context_7";
    public static final String TIP_MUSIC_CONTEXT_8 = "music_context_8";
    public static final String TIP_MUSIC_CONTEXT_9 = "music_context_9";
    public static final String TIP_MUSIC_CONTEXT_10 = "music_context_10";
    public static final String TIP_MUSIC_CONTEXT_11 = "music_context_11";
    public static final String TIP_MUSIC_CONTEXT_12 = "music_context_12";
    public static final String TIP_MUSIC_CONTEXT_13 = "music_context_13";
    public static final String TIP_MUSIC_CONTEXT_14 = "music_context_14";
    public static final String TIP_MUSIC_CONTEXT_15 = "music_context_15";
    public static final String TIP_MUSIC_CONTEXT_16 = "music_context_16";
    public static final String TIP_MUSIC_CONTEXT_17 = "music_context_17";
    public static final String TIP_MUSIC_CONTEXT_18 = "music_context_18";
    public static final String TIP_MUSIC_CONTEXT_19 = "music_context_19";
    /**
     * Last music context variant. n = 21 matches no field.
     */
    public static final String TIP_MUSIC_CONTEXT_20 = "music_context_20";
    /**
     * "music_listen" is the stem of three intents here: listennocopyright (1 to 4), listen (1 to
     * 16) and listenVIP (1 to 4). Only the full text up to the "_" before the number tells them
     * apart.
     */
    public static final String TIP_MUSIC_LISTENNOCOPYRIGHT_1 = "music_listennocopyright_1";
    /**
     * listennocopyright runs 1 to 4.
     */
    public static final String TIP_MUSIC_LISTENNOCOPYRIGHT_2 = "music_listennocopyright_2";
    public static final String TIP_MUSIC_LISTENNOCOPYRIGHT_3 = "music_listennocopyright_3";
    public static final String TIP_MUSIC_LISTENNOCOPYRIGHT_4 = "music_listennocopyright_4";
    /**
     * Splitting "music_listen_1" on "_" gives ["music", "listen", "1"]. For listennocopyright and
     * listenVIP the middle part is the longer word, so an exact comparison of the middle part
     * keeps the three intents apart.
     */
    public static final String TIP_MUSIC_LISTEN_1 = "music_listen_1";
    public static final String TIP_MUSIC_LISTEN_2 = "music_listen_2";
    public static final String TIP_MUSIC_LISTEN_3 = "music_listen_3";
    public static final String TIP_MUSIC_LISTEN_4 = "music_listen_4";
    public static final String TIP_MUSIC_LISTEN_5 = "music_listen_5";
    public static final String TIP_MUSIC_LISTEN_6 = "music_listen_6";
    public static final String TIP_MUSIC_LISTEN_7 = "music_listen_7";
    public static final String TIP_MUSIC_LISTEN_8 = "music_listen_8";
    public static final String TIP_MUSIC_LISTEN_9 = "music_listen_9";
    /**
     * A plain string sort puts "music_listen_10" through "music_listen_16" between
     * "music_listen_1" and "music_listen_2".
     */
    public static final String TIP_MUSIC_LISTEN_10 = "music_listen_10";
    public static final String TIP_MUSIC_LISTEN_11 = "music_listen_11";
    public static final String TIP_MUSIC_LISTEN_12 = "music_listen_12";
    public static final String TIP_MUSIC_LISTEN_13 = "music_listen_13";
    public static final String TIP_MUSIC_LISTEN_14 = "music_listen_14";
    public static final String TIP_MUSIC_LISTEN_15 = "music_listen_15";
    /**
     * Last listen variant. n = 17 matches no field.
     */
    public static final String TIP_MUSIC_LISTEN_16 = "music_listen_16";
    /**
     * The value keeps "VIP" in upper case, so "music_listenVIP_1" is not equal to
     * "music_listenvip_1".
     */
    public static final String TIP_MUSIC_LISTENVIP_1 = "music_listenVIP_1";
    /**
     * toLowerCase() without an argument uses the default locale. Under a Turkish locale "I"
     * lowercases to a dotless "ı", so the result is not "music_listenvip_2".
     * toLowerCase(Locale.ROOT) gives "music_listenvip_2" in every locale, though even that text
     * equals no field.
     */
    public static final String TIP_MUSIC_LISTENVIP_2 = "music_listenVIP_2";
    public static final String TIP_MUSIC_LISTENVIP_3 = "music_listenVIP_3";
    public static final String TIP_MUSIC_LISTENVIP_4 = "music_listenVIP_4";
    /**
     * Only variant 1 is declared for mode.
     */
    public static final String TIP_MUSIC_MODE_1 = "music_mode_1";

    /** 地图 **/

    public static final String TIP_MAPU_NAVICONDITION_1 = "mapu_navicondition_1";
    /**
     * navicondition, navidestination, navifav, naviintention and the reconfigure keys use an
     * all-lowercase "mapu_" prefix. The other map keys use "MapU_". String.equals and string
     * switches are case-sensitive, so a key written with one prefix never matches the other.
     */
    public static final String TIP_MAPU_NAVICONDITION_2 = "mapu_navicondition_2";
    /**
     * equalsIgnoreCase("MapU_navicondition_2") is true for this value, but equals is false. A
     * string switch checks equals after a hash match, so it needs the exact "mapu_" spelling.
     */
    public static final String TIP_MAPU_NAVICONDITION_3 = "mapu_navicondition_3";
    public static final String TIP_MAPU_NAVICONDITION_4 = "mapu_navicondition_4";
    /**
     * navidestination runs 1 to 4.
     */
    public static final String TIP_MAPU_NAVIDESTINATION_1 = "mapu_navidestination_1";
    public static final String TIP_MAPU_NAVIDESTINATION_2 = "mapu_navidestination_2";
    public static final String TIP_MAPU_NAVIDESTINATION_3 = "mapu_navidestination_3";
    public static final String TIP_MAPU_NAVIDESTINATION_4 = "mapu_navidestination_4";
    /**
     * startsWith("mapu_navi") is true for 12 keys: 4 navicondition, 4 navidestination, 3 navifav
     * and naviintention. startsWith("MapU_navi") is true for none, since the capital-prefix
     * navigation keys put a verb first, as in startnavi or closenavi.
     */
    public static final String TIP_MAPU_NAVIFAV_1 = "mapu_navifav_1";
    public static final String TIP_MAPU_NAVIFAV_2 = "mapu_navifav_2";
    public static final String TIP_MAPU_NAVIFAV_3 = "mapu_navifav_3";
    /**
     * naviintention has no numeric suffix.
     */
    public static final String TIP_MAPU_NAVIINTENTION = "mapu_naviintention";
    /**
     * From here the prefix switches to "MapU_" with capitals. It stays that way until the
     * reconfigure keys at the end of the section.
     */
    public static final String TIP_MAPU_SCREENINGHOTEL_1 = "MapU_screeninghotel_1";
    /**
     * contains("hotel") matches 13 keys: screeninghotel (3), executehotelcommand (4),
     * rankhotelresults (2) and findhotel (4).
     */
    public static final String TIP_MAPU_SCREENINGHOTEL_2 = "MapU_screeninghotel_2";
    public static final String TIP_MAPU_SCREENINGHOTEL_3 = "MapU_screeninghotel_3";
    /**
     * contains("food") matches 13 keys: screeningfood (3), executefoodcommand (4), rankfoodresults
     * (2) and findfood (4). This is the same spread as the hotel keys.
     */
    public static final String TIP_MAPU_SCREENINGFOOD_1 = "MapU_screeningfood_1";
    public static final String TIP_MAPU_SCREENINGFOOD_2 = "MapU_screeningfood_2";
    public static final String TIP_MAPU_SCREENINGFOOD_3 = "MapU_screeningfood_3";
    /**
     * asknextlocation has 2 variants.
     */
    public static final String TIP_MAPU_ASKNEXTLOCATION_1 = "MapU_asknextlocation_1";
    public static final String TIP_MAPU_ASKNEXTLOCATION_2 = "MapU_asknextlocation_2";
    /**
     * contains("facility") matches 12 keys: choosefacility (2), findfacilityalongtheway (4),
     * facilityhere (3) and facilityotherplace (3).
     */
    public static final String TIP_MAPU_CHOOSEFACILITY_1 = "MapU_choosefacility_1";
    public static final String TIP_MAPU_CHOOSEFACILITY_2 = "MapU_choosefacility_2";
    /**
     * onlygetviapoi runs 1 to 9. Its stem differs from getviapoidestination, so neither is the
     * start of the other.
     */
    public static final String TIP_MAPU_ONLYGETVIAPOI_1 = "MapU_onlygetviapoi_1";
    /**
     * contains("getviapoi") matches these 9 keys and the 22 getviapoidestination keys, 31 in all.
     */
    public static final String TIP_MAPU_ONLYGETVIAPOI_2 = "MapU_onlygetviapoi_2";
    public static final String TIP_MAPU_ONLYGETVIAPOI_3 = "MapU_onlygetviapoi_3";
    public static final String TIP_MAPU_ONLYGETVIAPOI_4 = "MapU_onlygetviapoi_4";
    public static final String TIP_MAPU_ONLYGETVIAPOI_5 = "MapU_onlygetviapoi_5";
    public static final String TIP_MAPU_ONLYGETVIAPOI_6 = "MapU_onlygetviapoi_6";
    public static final String TIP_MAPU_ONLYGETVIAPOI_7 = "MapU_onlygetviapoi_7";
    public static final String TIP_MAPU_ONLYGETVIAPOI_8 = "MapU_onlygetviapoi_8";
    /**
     * Last onlygetviapoi variant. n = 10 matches no field.
     */
    public static final String TIP_MAPU_ONLYGETVIAPOI_9 = "MapU_onlygetviapoi_9";
    /**
     * cancelnavi has 2 variants.
     */
    public static final String TIP_MAPU_CANCELNAVI_1 = "MapU_cancelnavi_1";
    public static final String TIP_MAPU_CANCELNAVI_2 = "MapU_cancelnavi_2";
    /**
     * switchview has 2 variants.
     */
    public static final String TIP_MAPU_SWITCHVIEW_1 = "MapU_switchview_1";
    public static final String TIP_MAPU_SWITCHVIEW_2 = "MapU_switchview_2";
    /**
     * wholeroute has 2 variants.
     */
    public static final String TIP_MAPU_WHOLEROUTE_1 = "MapU_wholeroute_1";
    public static final String TIP_MAPU_WHOLEROUTE_2 = "MapU_wholeroute_2";
    /**
     * updatemapdata has 2 variants.
     */
    public static final String TIP_MAPU_UPDATEMAPDATA_1 = "MapU_updatemapdata_1";
    public static final String TIP_MAPU_UPDATEMAPDATA_2 = "MapU_updatemapdata_2";
    /**
     * startsWith("MapU_askroute") is true for 6 keys: askrouteguidance, askroutetime and
     * askroutedistance, with 2 each.
     */
    public static final String TIP_MAPU_ASKROUTEGUIDANCE_1 = "MapU_askrouteguidance_1";
    public static final String TIP_MAPU_ASKROUTEGUIDANCE_2 = "MapU_askrouteguidance_2";
    /**
     * closenavi has 2 variants. contains("navi_") matches closenavi, cancelnavi, startnavi and
     * opennavi under "MapU_", 10 keys, and none under "mapu_", where "navi" is followed by more
     * letters.
     */
    public static final String TIP_MAPU_CLOSENAVI_1 = "MapU_closenavi_1";
    public static final String TIP_MAPU_CLOSENAVI_2 = "MapU_closenavi_2";
    /**
     * executehotelcommand runs 1 to 4.
     */
    public static final String TIP_MAPU_EXECUTEHOTELCOMMAND_1 = "MapU_executehotelcommand_1";
    public static final String TIP_MAPU_EXECUTEHOTELCOMMAND_2 = "MapU_executehotelcommand_2";
    public static final String TIP_MAPU_EXECUTEHOTELCOMMAND_3 = "MapU_executehotelcommand_3";
    public static final String TIP_MAPU_EXECUTEHOTELCOMMAND_4 = "MapU_executehotelcommand_4";
    /**
     * executefoodcommand runs 1 to 4, matching executehotelcommand.
     */
    public static final String TIP_MAPU_EXECUTEFOODCOMMAND_1 = "MapU_executefoodcommand_1";
    public static final String TIP_MAPU_EXECUTEFOODCOMMAND_2 = "MapU_executefoodcommand_2";
    public static final String TIP_MAPU_EXECUTEFOODCOMMAND_3 = "MapU_executefoodcommand_3";
    public static final String TIP_MAPU_EXECUTEFOODCOMMAND_4 = "MapU_executefoodcommand_4";
    /**
     * contains("alongtheway") matches 7 keys: these 3 and the 4 findfacilityalongtheway keys.
     */
    public static final String TIP_MAPU_ASKPOSITIONALONGTHEWAY_1 = "MapU_askpositionalongtheway_1";
    public static final String TIP_MAPU_ASKPOSITIONALONGTHEWAY_2 = "MapU_askpositionalongtheway_2";
    public static final String TIP_MAPU_ASKPOSITIONALONGTHEWAY_3 = "MapU_askpositionalongtheway_3";
    /**
     * findcurrentlocation and findcurrentroad share "MapU_findcurrent". They differ at the next
     * letter, "l" against "r".
     */
    public static final String TIP_MAPU_FINDCURRENTLOCATION_1 = "MapU_findcurrentlocation_1";
    public static final String TIP_MAPU_FINDCURRENTLOCATION_2 = "MapU_findcurrentlocation_2";
    /**
     * rankhotelresults has 2 variants, the same as rankfoodresults at the end of the section.
     */
    public static final String TIP_MAPU_RANKHOTELRESULTS_1 = "MapU_rankhotelresults_1";
    public static final String TIP_MAPU_RANKHOTELRESULTS_2 = "MapU_rankhotelresults_2";
    /**
     * getviapoidestination runs 1 to 22 without gaps. This is the longest single run in the class.
     */
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_1 = "MapU_getviapoidestination_1";
    /**
     * Splitting on "_" gives three parts. The middle one, "getviapoidestination", contains
     * "viapoi" with no separator, so a split cannot isolate the word.
     */
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_2 = "MapU_getviapoidestination_2";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_3 = "MapU_getviapoidestination_3";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_4 = "MapU_getviapoidestination_4";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_5 = "MapU_getviapoidestination_5";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_6 = "MapU_getviapoidestination_6";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_7 = "MapU_getviapoidestination_7";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_8 = "MapU_getviapoidestination_8";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_9 = "MapU_getviapoidestination_9";
    /**
     * A plain string sort puts _10 through _19 between _1 and _2, then _20 to _22 between _2 and
     * _3.
     */
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_10 = "MapU_getviapoidestination_10";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_11 = "MapU_getviapoidestination_11";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_12 = "MapU_getviapoidestination_12";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_13 = "MapU_getviapoidestination_13";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_14 = "MapU_getviapoidestination_14";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_15 = "MapU_getviapoidestination_15";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_16 = "MapU_getviapoidestination_16";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_17 = "MapU_getviapoidestination_17";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_18 = "MapU_getviapoidestination_18";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_19 = "MapU_getviapoidestination_19";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_20 = "MapU_getviapoidestination_20";
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_21 = "MapU_getviapoidestination_21";
    /**
     * Last getviapoidestination variant. n = 23 matches no field.
     */
    public static final String TIP_MAPU_GETVIAPOIDESTINATION_22 = "MapU_getviapoidestination_22";
    /**
     * findfacilityalongtheway runs 1 to 4. askpositionalongtheway above has 3.
     */
    public static final String TIP_MAPU_FINDFACILITYALONGTHEWAY_1 = "MapU_findfacilityalongtheway_1";
    /**
     * findfacilityalongtheway runs 1 to 4.
     */
    public static final String TIP_MAPU_FINDFACILITYALONGTHEWAY_2 = "MapU_findfacilityalongtheway_2";
    public static final String TIP_MAPU_FINDFACILITYALONGTHEWAY_3 = "MapU_findfacilityalongtheway_3";
    public static final String TIP_MAPU_FINDFACILITYALONGTHEWAY_4 = "MapU_findfacilityalongtheway_4";
    /**
     * mapscale runs 1 to 5.
     */
    public static final String TIP_MAPU_MAPSCALE_1 = "MapU_mapscale_1";
    /**
     * mapscale runs 1 to 5.
     */
    public static final String TIP_MAPU_MAPSCALE_2 = "MapU_mapscale_2";
    public static final String TIP_MAPU_MAPSCALE_3 = "MapU_mapscale_3";
    public static final String TIP_MAPU_MAPSCALE_4 = "MapU_mapscale_4";
    public static final String TIP_MAPU_MAPSCALE_5 = "MapU_mapscale_5";
    /**
     * startsWith("MapU_fav") is true only for these 3 keys.
     */
    public static final String TIP_MAPU_FAVCURRENTPOI_1 = "MapU_favcurrentpoi_1";
    public static final String TIP_MAPU_FAVCURRENTPOI_2 = "MapU_favcurrentpoi_2";
    public static final String TIP_MAPU_FAVCURRENTPOI_3 = "MapU_favcurrentpoi_3";
    /**
     * facilityhere and facilityotherplace have 3 variants each.
     */
    public static final String TIP_MAPU_FACILITYHERE_1 = "MapU_facilityhere_1";
    public static final String TIP_MAPU_FACILITYHERE_2 = "MapU_facilityhere_2";
    public static final String TIP_MAPU_FACILITYHERE_3 = "MapU_facilityhere_3";
    /**
     * findfood and findhotel have 4 variants each. screeningfood and screeninghotel have 3 each.
     * executefoodcommand and executehotelcommand have 4 each.
     */
    public static final String TIP_MAPU_FINDFOOD_1 = "MapU_findfood_1";
    /**
     * findfood runs 1 to 4.
     */
    public static final String TIP_MAPU_FINDFOOD_2 = "MapU_findfood_2";
    public static final String TIP_MAPU_FINDFOOD_3 = "MapU_findfood_3";
    public static final String TIP_MAPU_FINDFOOD_4 = "MapU_findfood_4";
    /**
     * facilityotherplace runs 1 to 3.
     */
    public static final String TIP_MAPU_FACILITYOTHERPLACE_1 = "MapU_facilityotherplace_1";
    public static final String TIP_MAPU_FACILITYOTHERPLACE_2 = "MapU_facilityotherplace_2";
    public static final String TIP_MAPU_FACILITYOTHERPLACE_3 = "MapU_facilityotherplace_3";
    /**
     * findhotel runs 1 to 4.
     */
    public static final String TIP_MAPU_FINDHOTEL_1 = "MapU_findhotel_1";
    public static final String TIP_MAPU_FINDHOTEL_2 = "MapU_findhotel_2";
    public static final String TIP_MAPU_FINDHOTEL_3 = "MapU_findhotel_3";
    public static final String TIP_MAPU_FINDHOTEL_4 = "MapU_findhotel_4";
    /**
     * askroutetime has 2 variants.
     */
    public static final String TIP_MAPU_ASKROUTETIME_1 = "MapU_askroutetime_1";
    public static final String TIP_MAPU_ASKROUTETIME_2 = "MapU_askroutetime_2";
    /**
     * askroutedistance has 2 variants.
     */
    public static final String TIP_MAPU_ASKROUTEDISTANCE_1 = "MapU_askroutedistance_1";
    public static final String TIP_MAPU_ASKROUTEDISTANCE_2 = "MapU_askroutedistance_2";
    /**
     * startnavi runs 1 to 4.
     */
    public static final String TIP_MAPU_STARTNAVI_1 = "MapU_startnavi_1";
    public static final String TIP_MAPU_STARTNAVI_2 = "MapU_startnavi_2";
    public static final String TIP_MAPU_STARTNAVI_3 = "MapU_startnavi_3";
    public static final String TIP_MAPU_STARTNAVI_4 = "MapU_startnavi_4";
    /**
     * opennavi has 2 variants. startnavi above has 4. closenavi and cancelnavi, earlier in the
     * section, have 2 each.
     */
    public static final String TIP_MAPU_OPENNAVI_1 = "MapU_opennavi_1";
    public static final String TIP_MAPU_OPENNAVI_2 = "MapU_opennavi_2";
    /**
     * backtomap runs 1 to 3.
     */
    public static final String TIP_MAPU_BACKTOMAP_1 = "MapU_backtomap_1";
    public static final String TIP_MAPU_BACKTOMAP_2 = "MapU_backtomap_2";
    public static final String TIP_MAPU_BACKTOMAP_3 = "MapU_backtomap_3";
    /**
     * findcurrentroad runs 1 to 4.
     */
    public static final String TIP_MAPU_FINDCURRENTROAD_1 = "MapU_findcurrentroad_1";
    public static final String TIP_MAPU_FINDCURRENTROAD_2 = "MapU_findcurrentroad_2";
    public static final String TIP_MAPU_FINDCURRENTROAD_3 = "MapU_findcurrentroad_3";
    public static final String TIP_MAPU_FINDCURRENTROAD_4 = "MapU_findcurrentroad_4";
    /**
     * rankfoodresults has 2 variants.
     */
    public static final String TIP_MAPU_RANKFOODRESULTS_1 = "MapU_rankfoodresults_1";
    public static final String TIP_MAPU_RANKFOODRESULTS_2 = "MapU_rankfoodresults_2";
    /**
     * The reconfigure keys return to the lowercase "mapu_" prefix, like the navi keys at the top
     * of the section.
     */
    public static final String TIP_MAPU_RECONFIGURE_1 = "mapu_reconfigure_1";
    /**
     * The lowercase "mapu_" prefix covers 15 keys: 4 navicondition, 4 navidestination, 3 navifav,
     * 1 naviintention and 3 reconfigure.
     */
    public static final String TIP_MAPU_RECONFIGURE_2 = "mapu_reconfigure_2";
    public static final String TIP_MAPU_RECONFIGURE_3 = "mapu_reconfigure_3";

    /** 节目 **/

    public static final String TIP_PROGRAMME_LISTEN_1 = "programme_listen_1";
    /**
     * programme listen runs 1 to 12.
     */
    public static final String TIP_PROGRAMME_LISTEN_2 = "programme_listen_2";
    /**
     * startsWith("programme_listen_") is true for these 12 keys only.
     * startsWith("programme_listen") also matches the 4 listenfav keys and
     * "programme_listenfav_2_1", 17 in all.
     */
    public static final String TIP_PROGRAMME_LISTEN_3 = "programme_listen_3";
    public static final String TIP_PROGRAMME_LISTEN_4 = "programme_listen_4";
    public static final String TIP_PROGRAMME_LISTEN_5 = "programme_listen_5";
    public static final String TIP_PROGRAMME_LISTEN_6 = "programme_listen_6";
    public static final String TIP_PROGRAMME_LISTEN_7 = "programme_listen_7";
    public static final String TIP_PROGRAMME_LISTEN_8 = "programme_listen_8";
    public static final String TIP_PROGRAMME_LISTEN_9 = "programme_listen_9";
    public static final String TIP_PROGRAMME_LISTEN_10 = "programme_listen_10";
    public static final String TIP_PROGRAMME_LISTEN_11 = "programme_listen_11";
    /**
     * Last listen variant. n = 13 matches no field.
     */
    public static final String TIP_PROGRAMME_LISTEN_12 = "programme_listen_12";
    /**
     * programme fav has 3 variants, while music fav has 4. Each domain keeps its own count.
     */
    public static final String TIP_PROGRAMME_FAV_1 = "programme_fav_1";
    public static final String TIP_PROGRAMME_FAV_2 = "programme_fav_2";
    public static final String TIP_PROGRAMME_FAV_3 = "programme_fav_3";
    /**
     * checkfav has no numeric suffix, unlike fav and listenfav around it.
     */
    public static final String TIP_PROGRAMME_CHECKFAV = "programme_checkfav";
    /**
     * listenfav runs 1 to 4.
     */
    public static final String TIP_PROGRAMME_LISTENFAV_1 = "programme_listenfav_1";
    public static final String TIP_PROGRAMME_LISTENFAV_2 = "programme_listenfav_2";
    public static final String TIP_PROGRAMME_LISTENFAV_3 = "programme_listenfav_3";
    public static final String TIP_PROGRAMME_LISTENFAV_4 = "programme_listenfav_4";
    /**
     * This value ends in "_2_1". Split on "_", it gives four parts (programme, listenfav, 2, 1)
     * instead of the three that its neighbours give.
     */
    public static final String TIP_PROGRAMME_LISTENFAV_2_1 = "programme_listenfav_2_1";
    /**
     * cancelfav and cancelcol share "programme_cancel". They differ at the next letter, "f"
     * against "c".
     */
    public static final String TIP_PROGRAMME_CANCELFAV_1 = "programme_cancelfav_1";
    public static final String TIP_PROGRAMME_CANCELFAV_2 = "programme_cancelfav_2";
    public static final String TIP_PROGRAMME_CANCELFAV_3 = "programme_cancelfav_3";
    public static final String TIP_PROGRAMME_CANCELFAV_4 = "programme_cancelfav_4";
    /**
     * programme dislike runs 1 to 4.
     */
    public static final String TIP_PROGRAMME_DISLIKE_1 = "programme_dislike_1";
    public static final String TIP_PROGRAMME_DISLIKE_2 = "programme_dislike_2";
    public static final String TIP_PROGRAMME_DISLIKE_3 = "programme_dislike_3";
    public static final String TIP_PROGRAMME_DISLIKE_4 = "programme_dislike_4";
    /**
     * openlist and closelist have 2 variants each. radio has the same pair with the same counts
     * under "radio_".
     */
    public static final String TIP_PROGRAMME_OPENLIST_1 = "programme_openlist_1";
    public static final String TIP_PROGRAMME_OPENLIST_2 = "programme_openlist_2";
    public static final String TIP_PROGRAMME_CLOSELIST_1 = "programme_closelist_1";
    public static final String TIP_PROGRAMME_CLOSELIST_2 = "programme_closelist_2";
    /**
     * cancelcol runs 1 to 4 and is a separate intent from cancelfav above.
     */
    public static final String TIP_PROGRAMME_CANCELCOL_1 = "programme_cancelcol_1";
    /**
     * cancelcol runs 1 to 4.
     */
    public static final String TIP_PROGRAMME_CANCELCOL_2 = "programme_cancelcol_2";
    public static final String TIP_PROGRAMME_CANCELCOL_3 = "programme_cancelcol_3";
    public static final String TIP_PROGRAMME_CANCELCOL_4 = "programme_cancelcol_4";
    /**
     * switchepisode has 2 variants.
     */
    public static final String TIP_PROGRAMME_SWITCHEPISODE_1 = "programme_switchepisode_1";
    public static final String TIP_PROGRAMME_SWITCHEPISODE_2 = "programme_switchepisode_2";
    /**
     * programme context runs 1 to 10. Music context has its own run of 20.
     */
    public static final String TIP_PROGRAMME_CONTEXT_1 = "programme_context_1";
    /**
     * programme context runs 1 to 10.
     */
    public static final String TIP_PROGRAMME_CONTEXT_2 = "programme_context_2";
    public static final String TIP_PROGRAMME_CONTEXT_3 = "programme_context_3";
    public static final String TIP_PROGRAMME_CONTEXT_4 = "programme_context_4";
    public static final String TIP_PROGRAMME_CONTEXT_5 = "programme_context_5";
    public static final String TIP_PROGRAMME_CONTEXT_6 = "programme_context_6";
    public static final String TIP_PROGRAMME_CONTEXT_7 = "programme_context_7";
    public static final String TIP_PROGRAMME_CONTEXT_8 = "programme_context_8";
    public static final String TIP_PROGRAMME_CONTEXT_9 = "programme_context_9";
    /**
     * Last programme context variant. n = 11 matches no field, though music context reaches 20.
     */
    public static final String TIP_PROGRAMME_CONTEXT_10 = "programme_context_10";
    /**
     * switchmode has 2 variants.
     */
    public static final String TIP_PROGRAMME_SWITCHMODE_1 = "programme_switchmode_1";
    public static final String TIP_PROGRAMME_SWITCHMODE_2 = "programme_switchmode_2";
    /**
     * pause has 2 variants.
     */
    public static final String TIP_PROGRAMME_PAUSE_1 = "programme_pause_1";
    public static final String TIP_PROGRAMME_PAUSE_2 = "programme_pause_2";
    /**
     * replay runs 1 to 3.
     */
    public static final String TIP_PROGRAMME_REPLAY_1 = "programme_replay_1";
    public static final String TIP_PROGRAMME_REPLAY_2 = "programme_replay_2";
    public static final String TIP_PROGRAMME_REPLAY_3 = "programme_replay_3";
    /**
     * The intent part here contains an underscore. Split on "_", "programme_no_result" gives "no"
     * as the second part rather than the whole intent. It has no numeric suffix.
     */
    public static final String TIP_PROGRAMME_NO_RESULT = "programme_no_result";
    /**
     * The word "programme" occurs twice in this value: at index 0, and again at index 13 after
     * "programme_ask". A replace on that word changes both places.
     */
    public static final String TIP_PROGRAMME_ASKPROGRAMME_1 = "programme_askprogramme_1";
    public static final String TIP_PROGRAMME_ASKPROGRAMME_2 = "programme_askprogramme_2";
    public static final String TIP_PROGRAMME_ASKPROGRAMME_3 = "programme_askprogramme_3";
    public static final String TIP_PROGRAMME_ASKPROGRAMME_4 = "programme_askprogramme_4";
    /**
     * askplayer runs 1 to 3.
     */
    public static final String TIP_PROGRAMME_ASKPLAYER_1 = "programme_askplayer_1";
    public static final String TIP_PROGRAMME_ASKPLAYER_2 = "programme_askplayer_2";
    public static final String TIP_PROGRAMME_ASKPLAYER_3 = "programme_askplayer_3";
    /**
     * timeout has no numeric suffix.
     */
    public static final String TIP_PROGRAMME_TIMEOUT= "programme_timeout";

    /** 电台 **/

    public static final String TIP_RADIO_LISTEN_1 = "radio_listen_1";
    /**
     * radio listen runs 1 to 13. "radio_listen" is also the stem of listenlocal (1 to 8),
     * listenrecent (1 to 2), listenonline (no suffix) and listenfav (1 to 3).
     */
    public static final String TIP_RADIO_LISTEN_2 = "radio_listen_2";
    /**
     * startsWith("radio_listen_") is true for the 13 listen keys only. startsWith("radio_listen")
     * is true for 27 keys: 13 listen, 8 listenlocal, 2 listenrecent, 1 listenonline and 3
     * listenfav.
     */
    public static final String TIP_RADIO_LISTEN_3 = "radio_listen_3";
    public static final String TIP_RADIO_LISTEN_4 = "radio_listen_4";
    public static final String TIP_RADIO_LISTEN_5 = "radio_listen_5";
    public static final String TIP_RADIO_LISTEN_6 = "radio_listen_6";
    public static final String TIP_RADIO_LISTEN_7 = "radio_listen_7";
    public static final String TIP_RADIO_LISTEN_8 = "radio_listen_8";
    public static final String TIP_RADIO_LISTEN_9 = "radio_listen_9";
    public static final String TIP_RADIO_LISTEN_10 = "radio_listen_10";
    public static final String TIP_RADIO_LISTEN_11 = "radio_listen_11";
    public static final String TIP_RADIO_LISTEN_12 = "radio_listen_12";
    /**
     * Last radio listen variant. n = 14 matches no field.
     */
    public static final String TIP_RADIO_LISTEN_13 = "radio_listen_13";
    /**
     * radio listenlocal and music local are separate intents. Their keys differ from the first
     * character on.
     */
    public static final String TIP_RADIO_LISTENLOCAL_1 = "radio_listenlocal_1";
    public static final String TIP_RADIO_LISTENLOCAL_2 = "radio_listenlocal_2";
    public static final String TIP_RADIO_LISTENLOCAL_3 = "radio_listenlocal_3";
    public static final String TIP_RADIO_LISTENLOCAL_4 = "radio_listenlocal_4";
    public static final String TIP_RADIO_LISTENLOCAL_5 = "radio_listenlocal_5";
    public static final String TIP_RADIO_LISTENLOCAL_6 = "radio_listenlocal_6";
    public static final String TIP_RADIO_LISTENLOCAL_7 = "radio_listenlocal_7";
    /**
     * Last listenlocal variant. n = 9 matches no field.
     */
    public static final String TIP_RADIO_LISTENLOCAL_8 = "radio_listenlocal_8";
    /**
     * askradioinfo runs 1 to 5.
     */
    public static final String TIP_RADIO_ASKRADIOINFO_1 = "radio_askradioinfo_1";
    /**
     * askradioinfo runs 1 to 5.
     */
    public static final String TIP_RADIO_ASKRADIOINFO_2 = "radio_askradioinfo_2";
    public static final String TIP_RADIO_ASKRADIOINFO_3 = "radio_askradioinfo_3";
    public static final String TIP_RADIO_ASKRADIOINFO_4 = "radio_askradioinfo_4";
    public static final String TIP_RADIO_ASKRADIOINFO_5 = "radio_askradioinfo_5";
    /**
     * Split on "_", the middle part here is just "switch". programme's switchepisode and
     * switchmode give longer middle parts, so they are separate intents.
     */
    public static final String TIP_RADIO_SWITCH_1 = "radio_switch_1";
    public static final String TIP_RADIO_SWITCH_2 = "radio_switch_2";
    /**
     * radio fav has 3 variants.
     */
    public static final String TIP_RADIO_FAV_1 = "radio_fav_1";
    public static final String TIP_RADIO_FAV_2 = "radio_fav_2";
    public static final String TIP_RADIO_FAV_3 = "radio_fav_3";
    /**
     * radio cancelfav runs 1 to 4, one more than radio fav.
     */
    public static final String TIP_RADIO_CANCELFAV_1 = "radio_cancelfav_1";
    public static final String TIP_RADIO_CANCELFAV_2 = "radio_cancelfav_2";
    public static final String TIP_RADIO_CANCELFAV_3 = "radio_cancelfav_3";
    public static final String TIP_RADIO_CANCELFAV_4 = "radio_cancelfav_4";
    /**
     * listenrecent has 2 variants.
     */
    public static final String TIP_RADIO_LISTENRECENT_1 = "radio_listenrecent_1";
    public static final String TIP_RADIO_LISTENRECENT_2 = "radio_listenrecent_2";
    /**
     * listenonline has no numeric suffix.
     */
    public static final String TIP_RADIO_LISTENONLINE = "radio_listenonline";
    /**
     * radio listenfav runs 1 to 3.
     */
    public static final String TIP_RADIO_LISTENFAV_1 = "radio_listenfav_1";
    public static final String TIP_RADIO_LISTENFAV_2 = "radio_listenfav_2";
    public static final String TIP_RADIO_LISTENFAV_3 = "radio_listenfav_3";
    /**
     * radio dislike runs 1 to 3.
     */
    public static final String TIP_RADIO_DISLIKE_1 = "radio_dislike_1";
    public static final String TIP_RADIO_DISLIKE_2 = "radio_dislike_2";
    public static final String TIP_RADIO_DISLIKE_3 = "radio_dislike_3";
    /**
     * radio openlist has 2 variants.
     */
    public static final String TIP_RADIO_OPENLIST_1 = "radio_openlist_1";
    public static final String TIP_RADIO_OPENLIST_2 = "radio_openlist_2";
    public static final String TIP_RADIO_CLOSELIST_1 = "radio_closelist_1";
    public static final String TIP_RADIO_CLOSELIST_2 = "radio_closelist_2";
    /**
     * pause appears under radio and programme with 2 variants each. No music key holds "pause".
     */
    public static final String TIP_RADIO_PAUSE_1 = "radio_pause_1";
    public static final String TIP_RADIO_PAUSE_2 = "radio_pause_2";
    /**
     * recognizesong runs 1 to 21 in total. The scan keys are declared in the middle of the run,
     * but declaration order has no effect on any value.
     */
    public static final String TIP_RADIO_RECOGNIZESONG_1 = "radio_recognizesong_1";
    /**
     * recognizesong runs 1 to 21. It is the only intent containing "recognize".
     */
    public static final String TIP_RADIO_RECOGNIZESONG_2 = "radio_recognizesong_2";
    public static final String TIP_RADIO_RECOGNIZESONG_3 = "radio_recognizesong_3";
    public static final String TIP_RADIO_RECOGNIZESONG_4 = "radio_recognizesong_4";
    public static final String TIP_RADIO_RECOGNIZESONG_5 = "radio_recognizesong_5";
    public static final String TIP_RADIO_RECOGNIZESONG_6 = "radio_recognizesong_6";
    public static final String TIP_RADIO_RECOGNIZESONG_7= "radio_recognizesong_7";
    public static final String TIP_RADIO_RECOGNIZESONG_8 = "radio_recognizesong_8";
    public static final String TIP_RADIO_RECOGNIZESONG_9 = "radio_recognizesong_9";
    /**
     * A plain string sort puts _10 through _19 between _1 and _2.
     */
    public static final String TIP_RADIO_RECOGNIZESONG_10 = "radio_recognizesong_10";
    public static final String TIP_RADIO_RECOGNIZESONG_11 = "radio_recognizesong_11";
    public static final String TIP_RADIO_RECOGNIZESONG_12 = "radio_recognizesong_12";
    public static final String TIP_RADIO_RECOGNIZESONG_13 = "radio_recognizesong_13";
    public static final String TIP_RADIO_RECOGNIZESONG_14 = "radio_recognizesong_14";
    public static final String TIP_RADIO_RECOGNIZESONG_15 = "radio_recognizesong_15";
    /**
     * In a plain string sort, "radio_scan_1" comes after every recognizesong key, since "s"
     * follows "r". Here declaration order and sort order differ.
     */
    public static final String TIP_RADIO_SCAN_1 = "radio_scan_1";
    public static final String TIP_RADIO_SCAN_2 = "radio_scan_2";
    /**
     * This continues recognizesong from 15 and runs to 21.
     */
    public static final String TIP_RADIO_RECOGNIZESONG_16 = "radio_recognizesong_16";
    public static final String TIP_RADIO_RECOGNIZESONG_17 = "radio_recognizesong_17";
    public static final String TIP_RADIO_RECOGNIZESONG_18 = "radio_recognizesong_18";
    public static final String TIP_RADIO_RECOGNIZESONG_19 = "radio_recognizesong_19";
    public static final String TIP_RADIO_RECOGNIZESONG_20 = "radio_recognizesong_20";
    /**
     * Last recognizesong variant. n = 22 matches no field.
     */
    public static final String TIP_RADIO_RECOGNIZESONG_21 = "radio_recognizesong_21";


    /**  系统  **/

    public static final String TIP_SYSINDIVIDUATION_ASKNAME_1 = "sysindividuation_askname_1";
    /**
     * The system keys use the stem "sysindividuation_". askname runs 1 to 6.
     */
    public static final String TIP_SYSINDIVIDUATION_ASKNAME_2 = "sysindividuation_askname_2";
    /**
     * askname runs 1 to 6. Every system key starts with the 17-character "sysindividuation_".
     */
    public static final String TIP_SYSINDIVIDUATION_ASKNAME_3 = "sysindividuation_askname_3";
    public static final String TIP_SYSINDIVIDUATION_ASKNAME_4 = "sysindividuation_askname_4";
    public static final String TIP_SYSINDIVIDUATION_ASKNAME_5 = "sysindividuation_askname_5";
    public static final String TIP_SYSINDIVIDUATION_ASKNAME_6 = "sysindividuation_askname_6";
    /**
     * The intent part contains an underscore. Split on "_", "sysindividuation_close_quit_1" gives
     * four parts, with "close" and "quit" as separate parts.
     */
    public static final String TIP_SYSINDIVIDUATION_CLOSE_QUIT_1 = "sysindividuation_close_quit_1";
    /**
     * The variant number is still the part after the last "_", "2" here. The intent is everything
     * between the first and last "_", namely "close_quit".
     */
    public static final String TIP_SYSINDIVIDUATION_CLOSE_QUIT_2 = "sysindividuation_close_quit_2";
    public static final String TIP_SYSINDIVIDUATION_CLOSE_QUIT_3 = "sysindividuation_close_quit_3";
    public static final String TIP_SYSINDIVIDUATION_CLOSE_QUIT_4 = "sysindividuation_close_quit_4";
    public static final String TIP_SYSINDIVIDUATION_CLOSE_QUIT_5 = "sysindividuation_close_quit_5";
    public static final String TIP_SYSINDIVIDUATION_CLOSE_QUIT_6 = "sysindividuation_close_quit_6";
    public static final String TIP_SYSINDIVIDUATION_CLOSE_QUIT_7 = "sysindividuation_close_quit_7";
    /**
     * Last close_quit variant. n = 9 matches no field.
     */
    public static final String TIP_SYSINDIVIDUATION_CLOSE_QUIT_8 = "sysindividuation_close_quit_8";
    /**
     * changeusername has no numeric suffix. askuserinfo just below has 2 variants.
     */
    public static final String TIP_SYSINDIVIDUATION_CHANGEUSERNAME = "sysindividuation_changeusername";
    /**
     * askuserinfo has 2 variants.
     */
    public static final String TIP_SYSINDIVIDUATION_ASKUSERINFO_1 = "sysindividuation_askuserinfo_1";
    public static final String TIP_SYSINDIVIDUATION_ASKUSERINFO_2 ="sysindividuation_askuserinfo_2";
    /**
     * changewakename runs 1 to 7.
     */
    public static final String TIP_SYSINDIVIDUATION_CHANGEWAKENAME_1 = "sysindividuation_changewakename_1";
    /**
     * changewakename runs 1 to 7. contains("wake") is true for these 7 keys and the 3 wakeup keys,
     * 10 in all.
     */
    public static final String TIP_SYSINDIVIDUATION_CHANGEWAKENAME_2 = "sysindividuation_changewakename_2";
    public static final String TIP_SYSINDIVIDUATION_CHANGEWAKENAME_3 = "sysindividuation_changewakename_3";
    public static final String TIP_SYSINDIVIDUATION_CHANGEWAKENAME_4 = "sysindividuation_changewakename_4";
    public static final String TIP_SYSINDIVIDUATION_CHANGEWAKENAME_5 = "sysindividuation_changewakename_5";
    public static final String TIP_SYSINDIVIDUATION_CHANGEWAKENAME_6 = "sysindividuation_changewakename_6";
    public static final String TIP_SYSINDIVIDUATION_CHANGEWAKENAME_7 = "sysindividuation_changewakename_7";
    /**
     * wakeup runs 1 to 3.
     */
    public static final String TIP_SYSINDIVIDUATION_WAKEUP_1 = "sysindividuation_wakeup_1";
    public static final String TIP_SYSINDIVIDUATION_WAKEUP_2 = "sysindividuation_wakeup_2";
    public static final String TIP_SYSINDIVIDUATION_WAKEUP_3 = "sysindividuation_wakeup_3";
    /**
     * rebroadcast has 2 variants.
     */
    public static final String TIP_SYSINDIVIDUATION_REBROADCAST_1 = "sysindividuation_rebroadcast_1";
    public static final String TIP_SYSINDIVIDUATION_REBROADCAST_2 = "sysindividuation_rebroadcast_2";
    /**
     * return runs 1 to 5.
     */
    public static final String TIP_SYSINDIVIDUATION_RETURN_1 = "sysindividuation_return_1";
    public static final String TIP_SYSINDIVIDUATION_RETURN_2 = "sysindividuation_return_2";
    public static final String TIP_SYSINDIVIDUATION_RETURN_3 = "sysindividuation_return_3";
    public static final String TIP_SYSINDIVIDUATION_RETURN_4 = "sysindividuation_return_4";
    public static final String TIP_SYSINDIVIDUATION_RETURN_5 = "sysindividuation_return_5";
    /**
     * closeassistant has no numeric suffix, while closeapp below runs 1 to 5.
     */
    public static final String TIP_SYSINDIVIDUATION_CLOSEASSISTANT = "sysindividuation_closeassistant";
    /**
     * startsWith("sysindividuation_close") is true for 14 keys: 8 close_quit, 1 closeassistant and
     * 5 closeapp.
     */
    public static final String TIP_SYSINDIVIDUATION_CLOSEAPP_1 = "sysindividuation_closeapp_1";
    public static final String TIP_SYSINDIVIDUATION_CLOSEAPP_2 = "sysindividuation_closeapp_2";
    public static final String TIP_SYSINDIVIDUATION_CLOSEAPP_3 = "sysindividuation_closeapp_3";
    public static final String TIP_SYSINDIVIDUATION_CLOSEAPP_4 = "sysindividuation_closeapp_4";
    public static final String TIP_SYSINDIVIDUATION_CLOSEAPP_5 = "sysindividuation_closeapp_5";
    /**
     * cancel runs 1 to 7.
     */
    public static final String TIP_SYSINDIVIDUATION_CANCEL_1 = "sysindividuation_cancel_1";
    /**
     * cancel runs 1 to 7. Here "cancel" is the whole intent, unlike the phone key
     * "phone_canceldial".
     */
    public static final String TIP_SYSINDIVIDUATION_CANCEL_2 = "sysindividuation_cancel_2";
    public static final String TIP_SYSINDIVIDUATION_CANCEL_3 = "sysindividuation_cancel_3";
    public static final String TIP_SYSINDIVIDUATION_CANCEL_4 = "sysindividuation_cancel_4";
    public static final String TIP_SYSINDIVIDUATION_CANCEL_5 = "sysindividuation_cancel_5";
    public static final String TIP_SYSINDIVIDUATION_CANCEL_6 = "sysindividuation_cancel_6";
    public static final String TIP_SYSINDIVIDUATION_CANCEL_7 = "sysindividuation_cancel_7";
    /**
     * sifting runs 1 to 3.
     */
    public static final String TIP_SYSINDIVIDUATION_SIFTING_1 = "sysindividuation_sifting_1";
    public static final String TIP_SYSINDIVIDUATION_SIFTING_2 = "sysindividuation_sifting_2";
    public static final String TIP_SYSINDIVIDUATION_SIFTING_3 = "sysindividuation_sifting_3";
    /**
     * rank runs 1 to 3. Here "rank" is the whole intent, while the map keys rankhotelresults and
     * rankfoodresults carry more letters under "MapU_".
     */
    public static final String TIP_SYSINDIVIDUATION_RANK_1 = "sysindividuation_rank_1";
    public static final String TIP_SYSINDIVIDUATION_RANK_2 = "sysindividuation_rank_2";
    public static final String TIP_SYSINDIVIDUATION_RANK_3 = "sysindividuation_rank_3";
    /**
     * switchpage runs 1 to 5 and chooseitem 1 to 6.
     */
    public static final String TIP_SYSINDIVIDUATION_SWITCHPAGE_1 = "sysindividuation_switchpage_1";
    /**
     * switchpage runs 1 to 5.
     */
    public static final String TIP_SYSINDIVIDUATION_SWITCHPAGE_2 = "sysindividuation_switchpage_2";
    public static final String TIP_SYSINDIVIDUATION_SWITCHPAGE_3 = "sysindividuation_switchpage_3";
    public static final String TIP_SYSINDIVIDUATION_SWITCHPAGE_4 = "sysindividuation_switchpage_4";
    public static final String TIP_SYSINDIVIDUATION_SWITCHPAGE_5 = "sysindividuation_switchpage_5";
    /**
     * chooseitem runs 1 to 6.
     */
    public static final String TIP_SYSINDIVIDUATION_CHOOSEITEM_1 = "sysindividuation_chooseitem_1";
    public static final String TIP_SYSINDIVIDUATION_CHOOSEITEM_2 = "sysindividuation_chooseitem_2";
    public static final String TIP_SYSINDIVIDUATION_CHOOSEITEM_3 = "sysindividuation_chooseitem_3";
    public static final String TIP_SYSINDIVIDUATION_CHOOSEITEM_4 = "sysindividuation_chooseitem_4";
    public static final String TIP_SYSINDIVIDUATION_CHOOSEITEM_5 = "sysindividuation_chooseitem_5";
    public static final String TIP_SYSINDIVIDUATION_CHOOSEITEM_6 = "sysindividuation_chooseitem_6";
    /**
     * networkanomaly has 2 variants. The four keys after it have no numeric suffix.
     */
    public static final String TIP_SYSINDIVIDUATION_NETWORKANOMALY_1 = "sysindividuation_networkanomaly_1";
    public static final String TIP_SYSINDIVIDUATION_NETWORKANOMALY_2 = "sysindividuation_networkanomaly_2";
    /**
     * Splitting on "_" gives only two parts, ["sysindividuation", "transportation"], so code that
     * reads a third part as the number finds none.
     */
    public static final String TIP_SYSINDIVIDUATION_TRANSPORTATION = "sysindividuation_transportation";
    /**
     * "sysindividuation_timeout" and "programme_timeout" share the intent "timeout" and both lack
     * a suffix. Only the domain part separates them.
     */
    public static final String TIP_SYSINDIVIDUATION_TIMEOUT = "sysindividuation_timeout";
    /**
     * unsupported has no numeric suffix. Splitting on "_" gives two parts.
     */
    public static final String TIP_SYSINDIVIDUATION_UNSUPPORTED = "sysindividuation_unsupported";
    /**
     * Last field in the class. noinfosource has no numeric suffix, so
     * "sysindividuation_noinfosource".lastIndexOf('_') is 16 and the text after it is the whole
     * intent.
     */
    public static final String TIP_SYSINDIVIDUATION_NOINFOSOURCE = "sysindividuation_noinfosource";

}
