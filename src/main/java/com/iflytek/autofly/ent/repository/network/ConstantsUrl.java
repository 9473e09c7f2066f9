/*
 * Holds the relative endpoint paths and request key names that the network layer shares, as plain
 * constants with no methods or runtime logic. Each path is built by joining a private prefix to a
 * fixed tail, so PROGRAM_HOME, for example, becomes "/api/v3.0/programe/yueting/home". Braced
 * segments such as "{albumId}" stay literal in these strings and are filled in per request. Below
 * the paths sit the key names and a few plain value words. NAVI_TOKEN_KEY is the only field
 * without final, so it is read at run time and any caller can reassign it.
 */
package com.iflytek.autofly.ent.repository.network;

/**
 * url 常量管理
 */
public class ConstantsUrl {
    /**
     * Every public static final String here is a compile-time constant that Java inlines into
     * callers, so a changed value only takes effect once callers are recompiled. When a path is
     * used as a Retrofit relative URL, its leading "/" makes it resolve from the host root.
     */
    private static final String TAG = "ConstantsUrl";

    /**
     * A bare host name with no scheme, port or trailing slash, so it is not a usable URL on its
     * own.
     */
    private static final String DEFAULT_URL = "autopre.openspeech.cn";
    /**
     * Ends with "://", so writing it directly before a bare host such as DEFAULT_URL gives a full
     * https origin with no added separator.
     */
    private static final String DEFAULT_URL_HEAD = "https://";

    /**
     * Used as a prefix only by URL_RADIO, URL_RADIO_TINGBAN and PROGRAM_TB_DETAIL. The program and
     * music tails repeat "/api/v3.0" as literals, so editing this does not move them.
     */
    private static final String URL_VERSION_TAIL = "/api/v3.0";
    /**
     * The segment is spelled "programe" and every path built on this prefix carries it. For
     * example, PROGRAM_ALBUM becomes "/api/v3.0/programe/album/{albumId}/track".
     */
    public static final String URL_PROGRAM_VERSION_TAIL = "/api/v3.0/programe";
    /**
     * URL_AIMUSIC_SEAR_LIST and URL_AIMUSIC_SEARCH_SONGS are both "/api/v3.0/music/songs".
     * URL_AIMUSIC_LYRIC_INFO keeps a trailing "/", so anything appended to it becomes the next
     * path segment.
     */
    public static final String URL_AIMUSIC_VERSION_TAIL = "/api/v3.0/music";
    /**
     * AICHANNEL_GET_DATA and AICHANNEL_POST_DISLIKE are the same string,
     * "/api/v3.0/channel/recommend".
     */
    private static final String URL_AICHANNEL_VERSION_TAIL = "/api/v3.0/channel";
    /**
     * Account paths sit outside the "/api" prefixes. For example, EXTERNAL_LOGIN_QRCODE is
     * "/account/v3.0/external/login/QRCode".
     */
    private static final String URL_ACCOUNT_VERSION_TAIL = "/account/v3.0";

    /**
     * NEWS_GET_LIST is this prefix on its own, and NEWS_GET_DETAIL adds "/{id}".
     * NEWS_GET_RECOMMENDATION uses URL_AI_NEWS_VERSION_TAIL instead, giving
     * "/api-gw/v3.0/news/1024".
     */
    private static final String URL_NEWS_VERSION_TAIL = "/api/v3.0/news";

    /**
     * Only the PROGRAM_YGYT_* paths use this prefix. For example, PROGRAM_YGYT_ALBUM_DETAIL is
     * "/api-gw/api/v3.0/radio/ygyt/albums/{albumId}".
     */
    private static final String URL_API_GW_API_VERSION_TAIL = "/api-gw/api/v3.0";

    /**
     * Differs from URL_API_GW_API_VERSION_TAIL only by lacking the "/api" segment after "/api-gw".
     */
    private static final String URL_AI_NEWS_VERSION_TAIL = "/api-gw/v3.0/news";

    /**
     * Evaluates to "/api/v3.0New", with no slash before "New". So URL_RADIO_NETRADIOLIST is
     * "/api/v3.0New/lists", URL_RADIO_NETRAIOBYFREQ is "/api/v3.0New/search" and URL_SEARCH_RADIO
     * is "/api/v3.0New/{radioName}/search". Editing it moves all of these together.
     */
    private static final String URL_RADIO = URL_VERSION_TAIL + "New";

    /**
     * Evaluates to "/api/v3.0/radio". URL_TINGBAN_RADIO_LIST and PROGRAM_TB_LIST are both
     * "/api/v3.0/radio/tb/{typeId}". URL_RADIO_INFO builds on this prefix, not on URL_RADIO.
     */
    private static final String URL_RADIO_TINGBAN = URL_VERSION_TAIL + "/radio";

    /**
     * 获取有声
     */
    public static final String PROGRAM_HOME = URL_PROGRAM_VERSION_TAIL + "/yueting/home";

    /**
     * 专区标签
     */
    public static final String PROGRAM_ZONE_LABELS = URL_PROGRAM_VERSION_TAIL + "/yueting/zonehome";

    /**
     * 设置猜你喜欢
     */
    public static final String PROGRAM_GUESS_LIKE = URL_PROGRAM_VERSION_TAIL + "/guesslike";

    /**
     * 老友记和电台首页
     */
    public static final String PROGRAM_XMLA_LIST = URL_PROGRAM_VERSION_TAIL + "/type/{typeId}/album";

    /**
     * 根据分类获取专辑列表
     */
    public static final String TYPED_ALBUM_LIST = URL_PROGRAM_VERSION_TAIL + "/type/{categoryId}/album";

    /**
     *根据分类查找专辑
     */
    public static final String URL_SEARCH_ALBUM = URL_PROGRAM_VERSION_TAIL + "/albums";

    /**
     *搜索音频
     */
    public static final String URL_SEARCH_RADIO = URL_RADIO + "/{radioName}/search";


    /**
     * 主页数据
     */
    public static final String PROGRAM_TOP = URL_PROGRAM_VERSION_TAIL + "/top/album";
    /**
     * 获取专辑下所有音频
     */
    public static final String PROGRAM_ALBUM = URL_PROGRAM_VERSION_TAIL + "/album/{albumId}/track";

    /**
     * 获取专辑详情
     */
    public static final String PROGRAM_ALBUM_DETAIL = URL_PROGRAM_VERSION_TAIL + "/album/{albumId}/detail";

    /**
     * 查询音频详情
     */
    public static final String PROGRAM_TRACK_DETAIL = URL_PROGRAM_VERSION_TAIL + "/track/{trackId}/detail";
    /**
     * 查询最后一次播放信息
     */
    public static final String PROGRAM_LAST = URL_PROGRAM_VERSION_TAIL + "/last";
    /**
     * 记录播放过的历史节目
     */
    public static final String HISTORY_ALBUMS = URL_PROGRAM_VERSION_TAIL + "/play_history";
    /**
     * 类型管理
     */
    public static final String PROGRAM_TYPE = URL_PROGRAM_VERSION_TAIL + "/type";

    /**
     * 订阅/取消订阅
     */
    public static final String SUBSCRIBE_ACTION = URL_PROGRAM_VERSION_TAIL + "/subscribe/add_or_delete";
    /**
     * 获取订阅列表
     */
    public static final String SUBSCRIBE_ALBUMS = URL_PROGRAM_VERSION_TAIL + "/subscribe/get_albums";
    /**
     * 收藏/取消收藏
     */
    public static final String COLLECT_ACTION = URL_PROGRAM_VERSION_TAIL + "/favourite/{trackId}/add_or_cancel";
    /**
     * 获取收藏列表
     */
    public static final String COLLECT_TRACKS = URL_PROGRAM_VERSION_TAIL + "/favourite/get";
    /**
     * 更新播放历史
     */
    public static final String UPDATE_PLAY_HISTORY = URL_PROGRAM_VERSION_TAIL + "/play_history/update_or_delete";

    /**
     * 上传历史
     */
    public static final String UPLOAD_MY_HISTORY = URL_PROGRAM_VERSION_TAIL + "/batchupload";

    /**
     * 查询用户
     */
    public static final String QUERY_USER = URL_PROGRAM_VERSION_TAIL + "/query_user";

    /**
     * 综合搜索
     */
    public static final String SEARCH_ALL = URL_PROGRAM_VERSION_TAIL + "/search/all";

    /**
     * 查询热词
     */
    public static final String HOTWORDS_PROGRAM = URL_PROGRAM_VERSION_TAIL + "/hotwords";

    /**
     * 查询自然语言搜索
     */
    public static final String SEARCH_PROGRAM = URL_PROGRAM_VERSION_TAIL + "/search";
    /**
     * 上传播放行为
     */
    public static final String LOG_IN_OUT = URL_PROGRAM_VERSION_TAIL + "/user_action";

    /**
     * 查询关键词联想
     */
    public static final String SUGGEST_PROGRAM_KEYWORD = URL_PROGRAM_VERSION_TAIL + "/suggestion";
    /**
     * 获取笑话
     */
    public static final String PROGRAM_JOKE = URL_PROGRAM_VERSION_TAIL + "/joke";
    /**
     * 获取收费内容
     */
    public static final String PAY_RANKS = URL_PROGRAM_VERSION_TAIL + "/pay/ranks";
    /**
     * Evaluates to "/api/v3.0/programe/pay/rank_albums" and shares the "/pay" segment with
     * PAY_RANKS.
     */
    public static final String PAY_RANK_ALBUMS = URL_PROGRAM_VERSION_TAIL + "/pay/rank_albums";
    /**
     * The pay tails mix styles: "placeOrder", "getPlayUrl" and "getPriceInfo" are camelCase, while
     * "rank_albums" and "order_callback" use underscores. URL paths are case-sensitive, so each
     * request carries exactly the spelling given here.
     */
    public static final String PAY_PLACE_ORDER = URL_PROGRAM_VERSION_TAIL + "/pay/placeOrder";
    public static final String PAY_GET_PLAY_URL = URL_PROGRAM_VERSION_TAIL + "/pay/getPlayUrl";
    public static final String PAY_GET_PRICE_INFO = URL_PROGRAM_VERSION_TAIL + "/pay/getPriceInfo";
    /**
     * Uses an underscore like PAY_RANK_ALBUMS, giving "/api/v3.0/programe/pay/order_callback".
     */
    public static final String PAY_ORDER_CALLBACK = URL_PROGRAM_VERSION_TAIL + "/pay/order_callback";
    /**
     * Uses "/paid" instead of the "/pay" segment, giving "/api/v3.0/programe/paid/album". A change
     * aimed at the "/pay" tails therefore does not reach this one.
     */
    public static final String PAY_GET_PAID_ALBUMS = URL_PROGRAM_VERSION_TAIL + "/paid/album";

    /**
     * 获取漫游电台 列表
     */
    public static final String PROGRAM_RADIO_LIST = URL_PROGRAM_VERSION_TAIL + "/onlineRadio/list";
    /**
     * 获取漫游电台 分类
     */
    public static final String PROGRAM_RADIO_CATEGORY = URL_PROGRAM_VERSION_TAIL + "/onlineRadio/category";

    /**
     * 获取音悦台 列表
     */
    public static final String PROGRAM_TB_LIST = URL_RADIO_TINGBAN + "/tb/{typeId}";
    /**
     * 获取音悦台 详情
     */
    public static final String PROGRAM_TB_DETAIL = URL_VERSION_TAIL + "/radio/tb/audio/{radioId}";




    /**
     * 多功能电台
     */
    /**
     * 自由频道首页2.0
     */
    public static final String AICHANNEL_GET_DATA = URL_AICHANNEL_VERSION_TAIL + "/recommend";
    /**
     * 标签分组查询
     */
    public static final String HITOKOTO_GET_DATA = URL_AICHANNEL_VERSION_TAIL + "/column";
    /**
     * 频道内容-轮询专用
     */
    public static final String AICHANNEL_POST_DISLIKE = URL_AICHANNEL_VERSION_TAIL + "/recommend";

    /**
     * 媒体中心
     */
    /**
     * 媒体中心首页2.0
     */
    public static final String URL_AIMUSIC_HOME = URL_AIMUSIC_VERSION_TAIL + "/yueting/home";

    /**
     * 媒体中心首页2.0, 仅日出日落用，生命周期判断
     */
    public static final String URL_AIMUSIC_HOME_DAY = URL_AIMUSIC_VERSION_TAIL + "/queryDesktopRecommend";

    /**
     * 获取专辑列表
     */
    public static final String URL_AIMUSIC_CLASS_LIST = URL_AIMUSIC_VERSION_TAIL + "/songlist/square";
    /**
     * 获取歌曲列表（分类）
     */
    public static final String URL_AIMUSIC_TYPE_LIST = URL_AIMUSIC_VERSION_TAIL + "/{type}/lists";
    /**
     * 获取歌单情况
     */
    public static final String URL_AIMUSIC_QUERY_MINE = URL_AIMUSIC_VERSION_TAIL + "/songlist/self";
    /**
     * 对歌单操作
     */
    public static final String URL_AIMUSIC_OPERTION_ALBUM = URL_AIMUSIC_VERSION_TAIL + "/songlist/update";

    /**
     * 对指定歌单操作
     */
    public static final String URL_AIMUSIC_QUERY_BY_ALBUM = URL_AIMUSIC_VERSION_TAIL + "/songlist/detail";
    /**
     * 对指定歌单下的指定歌曲操作
     */
    public static final String URL_AIMUSIC_SAVE_SONG = URL_AIMUSIC_VERSION_TAIL + "/songlist/self/update";

    /**
     * 根据豆单已收藏放回已收藏的歌曲列表
     */
    public static final String URL_AIMUSIC_SAVED_ALBUM = URL_AIMUSIC_VERSION_TAIL + "/songlist/gain";

    /**
     * 官方歌单
     */
    public static final String URL_AIMUSIC_OFF_LIST = URL_AIMUSIC_VERSION_TAIL + "/songlist/official";

    /**
     * 创建私有电台
     */
    public static final String URL_AUMUSIC_INDIVIDUAL_RADIO_UPLOAD = URL_AIMUSIC_VERSION_TAIL + "/individual/radio/upload";

    /**
     * 专属电台
     */
    public static final String URL_AIMUSIC_SPECI_RADIO = URL_AIMUSIC_VERSION_TAIL + "/individual/radio";

    /**
     * 获取uid 的接口
     */
    public static final String URL_AIMUSIC_SMARTBOX = URL_AIMUSIC_VERSION_TAIL + "/smartBox";
    /**
     * 专属电台详情
     */
    public static final String URL_AIMUSIC_RADIO_DETAIL = URL_AIMUSIC_VERSION_TAIL + "/radio/detail";
    /**
     * 专属电台详情 休闲模式用
     */
    public static final String URL_AIMUSIC_RADIO_DETAIL_CASUAL = URL_AIMUSIC_VERSION_TAIL + "/casual/radio/detail";
    /**
     * 专属电台识别接口
     */
    public static final String URL_AIMUSIC_RADIO_INDENTIFY = URL_AIMUSIC_VERSION_TAIL + "/detail";
    /***
     * 我喜欢的列表
     */
    public static final String URL_AIMUSIC_LOVE_LIST = URL_AIMUSIC_VERSION_TAIL + "/songs/favourite";

    /**
     * 电台列表
     */
    public static final String URL_AIMUSIC_RADIO_LIST = URL_AIMUSIC_VERSION_TAIL + "/radio/list";
    /***
     * 休闲模式电台列表
     */
    public static final String URL_AIMUSIC_RADIO_CALUAL = URL_AIMUSIC_VERSION_TAIL + "/casual/radio";

    /**
     * TOPLIST
     */
    public static final String URL_AIMUSIC_TOP_LIST = URL_AIMUSIC_VERSION_TAIL + "/top/{topName}";

    /**
     * 获取相似歌曲
     */
    public static final String URL_AIMUSIC_SIMILAR_SONG = URL_AIMUSIC_VERSION_TAIL + "/songs/similar";

    /**
     * 搜索音乐
     */
    public static final String URL_AIMUSIC_SEAR_LIST = URL_AIMUSIC_VERSION_TAIL + "/songs";

    /**
     * 搜索歌曲
     */
    public static final String URL_AIMUSIC_SEARCH_SONGS = URL_AIMUSIC_VERSION_TAIL + "/songs";

    /**
     * 搜索专辑
     */
    public static final String URL_AIMUSIC_SEARCH_ALBUMS = URL_AIMUSIC_VERSION_TAIL + "/albums";

    /**
     * 搜索歌单
     */
    public static final String URL_AIMUSIC_SEARCH_DISSES = URL_AIMUSIC_VERSION_TAIL + "/songlist";

    /**
     * 搜索热词
     */
    public static final String URL_AIMUSIC_SEARCH_HOTWORDS = URL_AIMUSIC_VERSION_TAIL + "/song/hotwords";

    /**
     * 获取播放链接
     */
    public static final String URL_AIMUSICSONG_PLAYURL = URL_AIMUSIC_VERSION_TAIL + "/songs/playurl";
    /**
     * 搜索专辑中歌曲列表
     */
    public static final String URL_SEARCH_SONGSBYALBUM = URL_AIMUSIC_VERSION_TAIL + "/album/{albumId}/songs";

    /**
     * 运营音乐
     */
    public static final String URL_AIMUSIC_OPERATIONAL_PUSH = URL_AIMUSIC_VERSION_TAIL + "/operationalPush";
    /**
     * 获取歌词
     */
    public static final String URL_AIMUSIC_LYRIC_INFO = URL_AIMUSIC_VERSION_TAIL + "/songs/lyric/";
    /**
     * 在线FM
     */
    /**
     * 大屏电台列表
     */
    public static final String URL_RADIO_NETRADIOLIST = URL_RADIO + "/lists";
    /**
     * 大屏根据类型分类获取电台
     */
    public static final String URL_RADIO_NETRADIOLISTBYTYPE = URL_RADIO + "/living";
    /**
     * 根据频率获取电台
     */
    public static final String URL_RADIO_NETRAIOBYFREQ = URL_RADIO + "/search";
    /**
     * 获取电台详情
     */
    public static final String URL_RADIO_INFO = URL_RADIO_TINGBAN + "/info";
    /**
     * 获取电台节目单
     */
    public static final String URL_RADIO_NETRAIOPROGRAM = URL_RADIO + "/living/{radioID}/program";

    /**
     * 根据关键词推荐相关电台
     */
    public static final String URL_RADIO_RADIORELATEION = URL_RADIO + "/relation";

    /**
     * 电台排行榜
     */
    public static final String URL_RADIO_RANKINGRADIOLIST = URL_RADIO + "/ranking";

    /**
     * Tingban
     */
    /**
     * 查询音悦台标签列表
     */
    public static final String URL_TINGBAN_TAG_LIST = URL_RADIO_TINGBAN + "/tb";

    /**
     * 获取电台下的节目列表
     */
    public static final String URL_TINGBAN_RADIO_LIST = URL_RADIO_TINGBAN + "/tb/{typeId}";

    /**
     * 推荐音悦台
     */
    public static final String URL_TINGBAN_RADIO_ALL = URL_RADIO_TINGBAN + "/tb/all";

    /**
     * 获取电台节目详情
     */
    public static final String URL_TINGBAN_RADIO_DETAIL = URL_RADIO_TINGBAN + "/tb/audio/{radioId}";

    /**
     * 歌豆 获取会员链接
     */
    public static final String URL_AUMUSIC_MEMBER_URL = URL_AIMUSIC_VERSION_TAIL + "/member/buy";

    /**
     * 歌豆 获取会员状态
     */
    public static final String URL_AUMUSIC_MEMBER_MSG = URL_AIMUSIC_VERSION_TAIL + "/member/status";

    /**
     * MGDT类型的名称
     */
    public static final String PROGRAM_MGDT_LIST = URL_PROGRAM_VERSION_TAIL + "/type/mgdt/{typeId}/album";

    /**
     * MGDT类型专辑详情
     */
    public static final String PROGRAM_MGDT_DETAIL = URL_PROGRAM_VERSION_TAIL + "/album/mgdt/{albumId}/detail";


    /**
     * 新闻3.0
     */

    /**
     * 新闻分类标签
     */
    public static final String NEWS_GET_LABELS = URL_NEWS_VERSION_TAIL + "/types";

    /**
     * 新闻列表
     */
    public static final String NEWS_GET_LIST = URL_NEWS_VERSION_TAIL;

    /**
     * 新闻详情
     */
    public static final String NEWS_GET_DETAIL = URL_NEWS_VERSION_TAIL + "/{id}";

    /**
     * 新闻 换一批
     */
    public static final String NEWS_GET_RECOMMENDATION = URL_AI_NEWS_VERSION_TAIL + "/1024";

    /**
     * 更新专辑
     */
    public static final String PROGRAM_ALBUM_UPDATES  = URL_PROGRAM_VERSION_TAIL + "/album/{albumIds}/update";


    /**
     * account
     */
    /**
     * 外部登录二维码
     */
    public static final String EXTERNAL_LOGIN_QRCODE = URL_ACCOUNT_VERSION_TAIL + "/external/login/QRCode";

    /**
     * 外部登录
     */
    public static final String EXTERNAL_LOGIN = URL_ACCOUNT_VERSION_TAIL + "/external/login";

    /**
     * 外部登录状态
     */
    public static final String EXTERNAL_LOGIN_STATUS = URL_ACCOUNT_VERSION_TAIL + "/external/login/status";

    /**
     * 外部登录样式查询
     */
    public static final String EXTERNAL_LOGIN_STYLE = URL_ACCOUNT_VERSION_TAIL + "/external/login/externalType";

    /**
     * 外部账户绑定
     */
    public static final String EXTERNAL_USER_BIND = URL_ACCOUNT_VERSION_TAIL + "/external/user/bind";
    /**
     * 外部账户解绑
     */
    public static final String EXTERNAL_USER_UNBIND = URL_ACCOUNT_VERSION_TAIL + "/external/user/unbind";

    /**
     * 上传个人订阅
     */
    public static final String PERSONAL_SUBSCRIBE_ALBUM = URL_ACCOUNT_VERSION_TAIL + "/personal/upload";

    /**
     * json protocol parameters
     */
    public static final String TYPE = "type";
    /**
     * Parameter names are sent exactly as spelled. Several are irregular, such as PARAM_UID "uId",
     * LISTEN_TIME "listenTm", and the snake_case PRICE_TYPE and PAY_CONTENT.
     */
    public static final String KEY = "key";
    /**
     * Paging key names only. This class sets no default page number or page size, so callers
     * supply both values.
     */
    public static final String PAGE_NO = "pageNo";
    public static final String PAGE_SIZE = "pageSize";


    /********************* 音悦台 *********************/
    /**
     * 获取标签列表
     */
    public static final String PROGRAM_YGYT_RADIO_TYPES = URL_API_GW_API_VERSION_TAIL + "/radio/ygyt/types";
    /**
     * 获取音悦台电台列表
     */
    public static final String PROGRAM_YGYT_RADIO_LIST = URL_API_GW_API_VERSION_TAIL + "/radio/ygyt/pageByType";
    /**
     * 电台下小时台
     */
    public static final String PROGRAM_YGYT_RADIO_DETAIL = URL_API_GW_API_VERSION_TAIL + "/radio/ygyt/findDetail/{id}";
    /**
     * 获取节目 ， 电台详情中引用
     */
    public static final String PROGRAM_YGYT_RADIO_PROGRAM = URL_API_GW_API_VERSION_TAIL + "/radio/ygyt/program";
    /**
     * 获取音悦台专辑类别
     */
    public static final String PROGRAM_YGYT_ALBUM_TYPES = URL_API_GW_API_VERSION_TAIL + "/radio/ygyt/albums";
    /**
     * 获取音悦台专辑列表
     */
    public static final String PROGRAM_YGYT_ALBUM_LIST = URL_API_GW_API_VERSION_TAIL + "/radio/ygyt/findAlbumsByType";
    /**
     * 音悦台专辑详情
     */
    public static final String PROGRAM_YGYT_ALBUM_DETAIL = URL_API_GW_API_VERSION_TAIL + "/radio/ygyt/albums/{albumId}";
    /**
     * 获取音悦台推荐
     */
    public static final String PROGRAM_YGYT_ALBUM_RECOMMEND = URL_API_GW_API_VERSION_TAIL + "/radio/ygyt/recommend";



    /**
     * A lowercase value word rather than a key name, and no path in this class is built from it.
     */
    public static final String XMLY = "xmly";
    /*
    专辑相关
     */
    /**
     * 算法指定的 专辑ID
     */
    public static final String ALBUM_ID = "albumId";
    /**
     * Has the same spelling as the "{radioId}" placeholder in PROGRAM_TB_DETAIL and
     * URL_TINGBAN_RADIO_DETAIL. It differs from "{radioID}", with a capital D, in
     * URL_RADIO_NETRAIOPROGRAM and URL_RADIO_PROGRAM_LIST.
     */
    public static final String RADIO_ID = "radioId";
    /**
     * 专辑封面图
     */
    public static final String COVER_LEV = "coverLev";
    /**
     * Plain lowercase words, unlike the camelCase key COVER_LEV just above them.
     */
    public static final String COVER_MIDDLE = "middle";
    public static final String COVER_SMALL = "small";
    /**
     * The constant is named ZONE, but the string it holds is "zoneId".
     */
    public static final String ZONE = "zoneId";


    /**
     * 其他参数
     */
    public static final String PARAM_WEEKDAY = "weekday";
    public static final String PARAM_OFFSET = "offset";
    /**
     * Despite the name, this holds the bare word "top", not the PROGRAM_TOP path
     * "/api/v3.0/programe/top/album".
     */
    public static final String PARAM_PROGRAM_TOP = "top";
    public static final String PARAM_CHANNEL_NAME = "channelName";
    public static final String PARAM_KEYWORD = "keyword";
    public static final String PARAM_UID = "uId";
    public static final String PARAM_OPERATION_TYPE = "operationType";
    /**
     * Singular "songId". SONGIDS below holds "songIds", so the two keys differ by one letter.
     */
    public static final String SONGID = "songId";
    /**
     * Matches the "{trackId}" placeholder in COLLECT_ACTION and PROGRAM_TRACK_DETAIL, so the same
     * word serves as both a key and a path placeholder name.
     */
    public static final String TRACK_ID = "trackId";
    public static final String ACTION = "action";
    /**
     * Lowercase "token" is a separate key from ACCESS_TOKEN and from the property name in
     * NAVI_TOKEN_KEY.
     */
    public static final String TOKEN = "token";
    public static final String UPDATETIME = "updateTime";
    public static final String SHOW_COVER = "showCover";
    public static final String SORT = "sort";
    /**
     * "asc" and "desc" are lowercase words that sit beside the key SORT; they are not key names
     * themselves.
     */
    public static final String SORT_ASC = "asc";
    public static final String SORT_DESC = "desc";
    /**
     * The camelCase "orderNo" shares no spelling with the "order_callback" segment of
     * PAY_ORDER_CALLBACK.
     */
    public static final String ORDER_NO = "orderNo";

    /**
     * Plain "price" is a different key from "price_type" in PRICE_TYPE, which follows.
     */
    public static final String PRICE = "price";
    public static final String PRICE_TYPE = "price_type";
    public static final String PAY_CONTENT = "pay_content";

    /**
     * The generic "count" is a different key from PARAM_GUESS_LIKE_COUNT, which holds "likeCount".
     */
    public static final String COUNT = "count";

    /**
     * listen time
     */
    public static final String LISTEN_TIME = "listenTm";
    /**
     * Matches the "{typeId}" placeholder in PROGRAM_XMLA_LIST, PROGRAM_TB_LIST and
     * PROGRAM_MGDT_LIST. TYPED_ALBUM_LIST names its placeholder "{categoryId}" instead.
     */
    public static final String TYPE_ID="typeId";
    public static final String ACCOUNT_ID="accountId";
    /**
     * Uppercase and hyphenated, unlike the camelCase keys here. As an HTTP header name it matches
     * case-insensitively; as a JSON key its exact case matters.
     */
    public static final String ACCESS_TOKEN="IFLYACC-ACCESS-TOKEN";

    /**
     * Plural "songNames", in the same style as SONGIDS "songIds" and SINGERNAMES "singerNames".
     */
    public static final String SONGNAMES = "songNames";
    /**
     * The camelCase "backPlay" carries the PARAM_ prefix, which many keys in this class do not.
     */
    public static final String PARAM_BACKPLAY = "backPlay";
    /**
     * 旅途模式需要的参数
     */
    public static  String NAVI_TOKEN_KEY="persist.sys.navi.token";
    /**
     * Holds "likeCount", while the PROGRAM_GUESS_LIKE path ends in the all-lowercase "/guesslike".
     */
    public static final String PARAM_GUESS_LIKE_COUNT = "likeCount";
    public static final String PINGPONG = "pingpong";
    /**
     * Spelled "citys", and that exact form is what a request carries.
     */
    public static final String CITYS = "citys" ;
    public static final String FM = "fm";
    /**
     * PARAM_WORDS ("words") and PARAM_WORD ("word") are separate keys that differ only by the
     * final "s".
     */
    public static final String PARAM_WORDS = "words";
    public static final String PARAM_WORD = "word";
    public static final String SONGIDS = "songIds";
    public static final String SINGERNAMES = "singerNames";
    /**
     * Matches the "{id}" placeholder in NEWS_GET_DETAIL and PROGRAM_YGYT_RADIO_DETAIL.
     */
    public static final String ID="id";

    /**
     * External login type
     */
    public static final String EXTERNAL_TYPE="externalType";

    /**
     * 经纬度
     */
    public static final String LATITUDE = "latitude";
    /**
     * Both this and LATITUDE are key names only; the coordinate values come from callers.
     */
    public static final String LONGITUDE = "longitude";
    /**
     * The camelCase "appId" has a different case style from the uppercase, hyphenated
     * ACCESS_TOKEN.
     */
    public static final String APPID = "appId";

    /**
     * A lone "?" for starting a query string by plain concatenation. For example,
     * URL_AIMUSIC_SMARTBOX + QUESTION + APPID gives "/api/v3.0/music/smartBox?appId", to which an
     * "=" and a value must still be appended.
     */
    public static final String QUESTION = "?";


    /**
     * 查询直播间 列表
     */
    public static final String URL_RADIO_PROGRAM_LIST = URL_RADIO + "/{radioName}/{radioID}/program";

}
