/*
 * Holds a semantic-parse JSON reply as nested beans that Gson fills field by field, with getters,
 * setters and logging strings. The top level carries the recognized text, answer text, service,
 * operation and ids. A data block holds either a list of MusicInfo results or an error. Semantic
 * slots describe the request, and optional alternative results each carry their own slots. Fields
 * marked transient are skipped under Gson's default settings, so they are neither read from nor
 * written to JSON and stay null unless set in code. Each toString is for logging; SlotsBean's
 * packs its non-empty slots into one pipe-separated line.
 */
package com.iflytek.autofly.music.nlp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.iflytek.autofly.ent.entity.MusicInfo;

import java.util.List;

/**
 * Under Gson's default naming, each public field name is the JSON key, so renaming a field changes
 * which key fills it unless a SerializedName is added.
 */
public class MusicNlpJsonBean {
    public String sid;
    public String text;
    public AnswerBean answer;
    /**
     * Transient, so default Gson skips it: state is never filled from JSON and stays null unless
     * setState is called, though toString still prints it.
     */
    public transient StateBean state;
    public DataBean data;
    public SemanticBean semantic;
    /**
     * There are two separate fields of the same bean type. The key searchSemantic fills this one
     * and search_semantic fills the next, so a reader has to check both; nothing here copies one
     * into the other.
     */
    public SearchSemanticBean searchSemantic;
    public SearchSemanticBean search_semantic;
    public String service;
    public String operation;
    public String user;
    /**
     * Null when the key is absent. Each entry has its own semantic slots, parsed with the same
     * SemanticBean as the main reply.
     */
    public List<MoreResultBean> moreResults;
    public String cid;
    /**
     * These three arrive as strings, not numbers or booleans. A reader must parse them before
     * comparing, and a missing key leaves null.
     */
    public String nlocalconfidencescore; //语义匹配度对比
    public String bislocalresult; //是否本地能力
    public String media_Visible; //文本可视化

    /**
     * Prints every field, including the transient state. Nested beans print through their own
     * toString, so data shows only the result count and semantic shows the compact slot line.
     */
    @Override
    public String toString() {
        return "MusicNlpJsonBean{" +
                "sid='" + sid + '\'' +
                ", text='" + text + '\'' +
                ", answer=" + answer +
                ", state=" + state +
                ", data=" + data +
                ", semantic=" + semantic +
                ", searchSemantic=" + searchSemantic +
                ", search_semantic=" + search_semantic +
                ", service='" + service + '\'' +
                ", operation='" + operation + '\'' +
                ", user='" + user + '\'' +
                ", moreResults=" + moreResults +
                ", cid='" + cid + '\'' +
                ", nlocalconfidencescore='" + nlocalconfidencescore + '\'' +
                ", bislocalresult='" + bislocalresult + '\'' +
                ", media_Visible='" + media_Visible + '\'' +
                '}';
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    public StateBean getState() {
        return state;
    }

    /**
     * The only way state gets a value, because JSON parsing skips the field.
     */
    public void setState(StateBean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public SemanticBean getSemantic() {
        return semantic;
    }

    public void setSemantic(SemanticBean semantic) {
        this.semantic = semantic;
    }

    public SearchSemanticBean getSearchSemantic() {
        return searchSemantic;
    }

    public void setSearchSemantic(SearchSemanticBean searchSemantic) {
        this.searchSemantic = searchSemantic;
    }

    public SearchSemanticBean getSearch_semantic() {
        return search_semantic;
    }

    public void setSearch_semantic(SearchSemanticBean search_semantic) {
        this.search_semantic = search_semantic;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public List<MoreResultBean> getMoreResults() {
        return moreResults;
    }

    public void setMoreResults(List<MoreResultBean> moreResults) {
        this.moreResults = moreResults;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getNlocalconfidencescore() {
        return nlocalconfidencescore;
    }

    public void setNlocalconfidencescore(String nlocalconfidencescore) {
        this.nlocalconfidencescore = nlocalconfidencescore;
    }

    public String getBislocalresult() {
        return bislocalresult;
    }

    public void setBislocalresult(String bislocalresult) {
        this.bislocalresult = bislocalresult;
    }

    public String getMedia_Visible() {
        return media_Visible;
    }

    public void setMedia_Visible(String media_Visible) {
        this.media_Visible = media_Visible;
    }

    /**
     * Null text is kept when the reply has an answer object without text; toString then prints
     * text='null'.
     */
    public static class AnswerBean {
        public String text;

        @Override
        public String toString() {
            return "AnswerBean{" +
                    "text='" + text + '\'' +
                    '}';
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }


    public static class SearchSemanticBean {
        /**
         * Filled from the key mismatch or from either alternate key. The braces and comma are part
         * of the literal key names, and whichever one the JSON uses ends up in this same String.
         */
        @SerializedName(value = "mismatch",
                alternate = {"mismatch{artist,source}", "mismatch{artist,song}"})
        public String mismatch;

        public String getMismatch() {
            return mismatch;
        }

        public void setMismatch(String mismatch) {
            this.mismatch = mismatch;
        }

        @Override
        public String toString() {
            return "SearchSemanticBean{" +
                    "mismatch='" + mismatch + '\'' +
                    '}';
        }
    }


    /**
     * Declares no fields, so an instance carries no data even when one is set.
     */
    public static class StateBean {

    }

    public static class DataBean {
        /**
         * Transient like state: sem_score stays null after parsing, and toString prints
         * sem_score=null unless it was set in code.
         */
        public transient SemScoreBean sem_score;
        /**
         * Null when the data object has no error key. When an error is present, its int code reads
         * 0 if the JSON omits it.
         */
        public ErrorBean error;
        public String dataUrl;
        /**
         * Null when the key is absent; toString reports size 0 for both a null and an empty list.
         */
        public List<MusicInfo> result;

        public SemScoreBean getSem_score() {
            return sem_score;
        }

        public void setSem_score(SemScoreBean sem_score) {
            this.sem_score = sem_score;
        }

        public ErrorBean getError() {
            return error;
        }

        public void setError(ErrorBean error) {
            this.error = error;
        }

        public String getDataUrl() {
            return dataUrl;
        }

        public void setDataUrl(String dataUrl) {
            this.dataUrl = dataUrl;
        }

        public List<MusicInfo> getResult() {
            return result;
        }

        public void setResult(List<MusicInfo> result) {
            this.result = result;
        }

        @Override
        public String toString() {
            // Prints only the size of result, not its entries. For example, three songs give
            // result's size=3, and a null list gives 0.
            return "DataBean{" +
                    "sem_score=" + sem_score +
                    ", result's size=" + (result == null ? 0 : result.size()) +
                    ", error=" + error +
                    ", dataUrl='" + dataUrl + '\'' +
                    '}';
        }

        public static class SemScoreBean {
            /**
             * A plain int, so a missing key leaves 0. Within this class the bean is referenced
             * only through the transient sem_score, so its values come from code, not from
             * parsing.
             */
            public int top;
            public ArtistBean artist;

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public ArtistBean getArtist() {
                return artist;
            }

            public void setArtist(ArtistBean artist) {
                this.artist = artist;
            }

            @Override
            public String toString() {
                return "SemScoreBean{" +
                        "top=" + top +
                        ", artist=" + artist +
                        '}';
            }

            public static class ArtistBean {
                /**
                 * An int that defaults to 0 when absent, so a zero cannot be told apart from a
                 * missing value.
                 */
                public int lcs;
                public String txt;
                public String pos;

                public int getLcs() {
                    return lcs;
                }

                public void setLcs(int lcs) {
                    this.lcs = lcs;
                }

                public String getTxt() {
                    return txt;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                public String getPos() {
                    return pos;
                }

                public void setPos(String pos) {
                    this.pos = pos;
                }

                @Override
                public String toString() {
                    return "ArtistBean{" +
                            "lcs=" + lcs +
                            ", txt='" + txt + '\'' +
                            ", pos='" + pos + '\'' +
                            '}';
                }
            }
        }

        public static class ErrorBean {
            public String message;
            public String timeout_url;
            /**
             * An int, so an error object without a code reads 0, the same as a literal code of 0.
             */
            public int code;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getTimeout_url() {
                return timeout_url;
            }

            public void setTimeout_url(String timeout_url) {
                this.timeout_url = timeout_url;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            @Override
            public String toString() {
                return "ErrorBean{" +
                        "message='" + message + '\'' +
                        ", timeout_url='" + timeout_url + '\'' +
                        ", code=" + code +
                        '}';
            }
        }


    }

    public static class SemanticBean {
        /**
         * Null when the semantic object has no slots key, and toString then prints slots=null.
         */
        public SlotsBean slots;

        public SlotsBean getSlots() {
            return slots;
        }

        public void setSlots(SlotsBean slots) {
            this.slots = slots;
        }

        @Override
        public String toString() {
            return "SemanticBean{" +
                    "slots=" + slots +
                    '}';
        }

        public static class SlotsBean {
            /**
             * Each slot is a plain String that stays null when its key is missing; toString treats
             * null and empty the same way.
             */
            public String tags;
            public String song;
            public String episode; //第几集
            public String season; //第几季
            public String source;
            public String sourceType;
            public String artist;
            public String moreArtist;
            public String band;
            public String exclude_artist;
            public String exclude_song;
            public String instype;
            public String area;
            public String lang;
            public String version;
            public String album;
            public String gender;
            public String genre;
            public String mediasource;
            /**
             * Starts as an empty string, not null. Gson builds this class through its implicit
             * no-arg constructor, so the initializer runs and the field stays empty when the key
             * is absent. Not part of toString.
             */
            public String playList = "";
            /**
             * Nested object with direct, ref, offset and type strings, left null when absent and
             * left out of toString.
             */
            public PosBean posrank;

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getSong() {
                return song;
            }

            public void setSong(String song) {
                this.song = song;
            }

            public String getEpisode() {
                return episode;
            }

            public void setEpisode(String episode) {
                this.episode = episode;
            }

            public String getSeason() {
                return season;
            }

            public void setSeason(String season) {
                this.season = season;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public String getArtist() {
                return artist;
            }

            public void setArtist(String artist) {
                this.artist = artist;
            }

            public String getMoreArtist() {
                return moreArtist;
            }

            public void setMoreArtist(String moreArtist) {
                this.moreArtist = moreArtist;
            }

            public String getInstype() {
                return instype;
            }

            public void setInstype(String instype) {
                this.instype = instype;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getLang() {
                return lang;
            }

            public void setLang(String lang) {
                this.lang = lang;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getAlbum() {
                return album;
            }

            public void setAlbum(String album) {
                this.album = album;
            }

            public String getBand() {
                return band;
            }

            public void setBand(String band) {
                this.band = band;
            }

            public String getExclude_artist() {
                return exclude_artist;
            }

            public void setExclude_artist(String exclude_artist) {
                this.exclude_artist = exclude_artist;
            }

            public String getExclude_song() {
                return exclude_song;
            }

            public void setExclude_song(String exclude_song) {
                this.exclude_song = exclude_song;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getGenre() {
                return genre;
            }

            public void setGenre(String genre) {
                this.genre = genre;
            }

            public String getMediasource() {
                return mediasource;
            }

            public void setMediasource(String mediasource) {
                this.mediasource = mediasource;
            }

            /**
             * The fields are private, but Gson still fills them by reflection; other code reaches
             * them only through these getters and setters.
             */
            public static class PosBean {
                private String direct;
                private String ref;
                private String offset;
                private String type;

                public String getDirect() {
                    return direct;
                }

                public void setDirect(String direct) {
                    this.direct = direct;
                }

                public String getRef() {
                    return ref;
                }

                public void setRef(String ref) {
                    this.ref = ref;
                }

                public String getOffset() {
                    return offset;
                }

                public void setOffset(String offset) {
                    this.offset = offset;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            @Override
            public String toString() {
                StringBuffer sb = new StringBuffer();
                // Appends each non-empty slot followed by a pipe, in this fixed order, so the
                // output does not depend on the JSON key order. TextUtils.isEmpty skips both null
                // and empty values.
                sb.append(TextUtils.isEmpty(instype) ? "" : instype + "|");
                sb.append(TextUtils.isEmpty(song) ? "" : song + "|");
                sb.append(TextUtils.isEmpty(artist) ? "" : artist + "|");
                sb.append(TextUtils.isEmpty(moreArtist) ? "" : moreArtist + "|");
                sb.append(TextUtils.isEmpty(gender) ? "" : gender + "|");
                sb.append(TextUtils.isEmpty(band) ? "" : band + "|");
                sb.append(TextUtils.isEmpty(source) ? "" : source + "|");
                sb.append(TextUtils.isEmpty(sourceType) ? "" : sourceType + "|");
                sb.append(TextUtils.isEmpty(genre) ? "" : genre + "|");
                sb.append(TextUtils.isEmpty(area) ? "" : area + "|");
                sb.append(TextUtils.isEmpty(lang) ? "" : lang + "|");
                sb.append(TextUtils.isEmpty(tags) ? "" : tags + "|");
                sb.append(TextUtils.isEmpty(version) ? "" : version + "|");
                sb.append(TextUtils.isEmpty(season) ? "" : season + "|");
                sb.append(TextUtils.isEmpty(episode) ? "" : episode + "|");
                sb.append(TextUtils.isEmpty(mediasource) ? "" : mediasource + "|");
                sb.append(TextUtils.isEmpty(album) ? "" : album + "|");
                sb.append(TextUtils.isEmpty(exclude_song) ? "" : exclude_song + "|");
                sb.append(TextUtils.isEmpty(exclude_artist) ? "" : exclude_artist + "|");
                // Each appended piece is at least one character plus a pipe, so the length is
                // either 0 or at least 2. Example: instype "play" and song "A" give "play|A|",
                // length 7, trimmed to "play|A". With no slots set, the length is 0 and a single
                // space is returned instead of an empty string.
                int last = sb.length();
                return last > 1 ? sb.substring(0,last-1) : " ";
            }
        }
    }

    /**
     * One alternative parse, holding operation, engine time and text as strings plus its own
     * semantic slots. Missing keys leave null.
     */
    public static class MoreResultBean {
        public String operation;
        public String engine_time;
        public String text;
        public SemanticBean semantic;

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public String getEngine_time() {
            return engine_time;
        }

        public void setEngine_time(String engine_time) {
            this.engine_time = engine_time;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public SemanticBean getSemantic() {
            return semantic;
        }

        public void setSemantic(SemanticBean semantic) {
            this.semantic = semantic;
        }

        @Override
        public String toString() {
            // Semantic prints through SemanticBean.toString, which in turn uses SlotsBean's
            // pipe-separated form, or a single space when no slot is set.
            return "MoreResultBean{" +
                    "operation='" + operation + '\'' +
                    ", engine_time='" + engine_time + '\'' +
                    ", text='" + text + '\'' +
                    ", semantic=" + semantic +
                    '}';
        }
    }

}
