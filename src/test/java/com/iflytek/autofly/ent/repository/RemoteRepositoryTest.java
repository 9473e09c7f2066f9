/*
 * Runs RemoteRepository's online calls against the test ContentServer and checks what each parsed
 * result holds, blocking on the first emission of every returned Observable. setUp starts the
 * server, initialises ENT and routes RxAndroid's main-thread scheduler to trampoline. That makes
 * any switch to the main thread run inline on the test thread; otherwise blockingFirst would wait
 * on a looper the test never idles. The three tests cover listings with paging, keyword searches
 * including an empty one, and the filtering of albums sold per track out of rankings and search.
 */
package com.iflytek.autofly.ent.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.iflytek.autofly.contentserver.ContentServer;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.entity.program.SearchResultEntity;
import com.iflytek.autofly.ent.repository.network.BaseResult;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteRepositoryTest {

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        ENT.I.init(RuntimeEnvironment.getApplication());
        // Both handlers are replaced. The init handler covers the scheduler created when
        // AndroidSchedulers is first loaded; the other covers each later lookup.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    /**
     * Collects album ids, not names, in list order so they can be compared with an expected id
     * list.
     */
    private static List<String> names(List<ProgramAlbum> albums) {
        List<String> names = new ArrayList<>();
        for (ProgramAlbum album : albums) {
            names.add(album.getAlbumId());
        }
        return names;
    }

    @Test
    public void onlineListsLoadFromTheContentServer() {
        assertEquals("有声书", RemoteRepository.programGetHomeData().blockingFirst().getData()
                .getTypeData().getTypeList().get(0).getTypeName());
        assertEquals(3, RemoteRepository.programGetCategoryList(1, 10).blockingFirst().getData().getTypeInfoList().size());
        assertEquals(names(RemoteRepository.programGetAlbumsByCategory("1", 1, 10).blockingFirst().getData().getAlbumList()),
                Arrays.asList("1001", "1002"));

        // page 2 of 2 tracks each: the album's third and fourth tracks, named after the album
        OnePageTrackList page = RemoteRepository.programSearchTracksByAlbum("1001", 2, 2, "asc").blockingFirst().getData();
        // With 5 tracks and 2 per page, the last page is 3 (two full pages plus one with a single
        // track), and page 2 starts at the third track, 100103.
        assertEquals(5, page.getTotal());
        assertEquals(3, page.getLastPageNo());
        ProgramTrack track = page.getTrackList().get(0);
        assertEquals("100103", track.getTrackId());
        // Each track carries its album's name, so the third track of album 1001 reports the
        // album's name.
        assertEquals("三体", track.getAlbumName());

        assertEquals("1001", RemoteRepository.programGetTopList(10).blockingFirst().getData().getAlbumList().get(0).getAlbumId());
        assertEquals("三体", RemoteRepository.programGetHotwords(2).blockingFirst().getData().getHotwordList().get(0).getHotword());
        assertEquals(2, RemoteRepository.programGetXMLYRadioListByLabel("6", 1, 10).blockingFirst().getData().getTotal());
    }

    @Test
    public void searchFindsWhatTheServerHoldsForTheWord() {
        List<String> songs = new ArrayList<>();
        for (MusicInfo song : RemoteRepository.musicSearchSongs("晴天", 1, 10).blockingFirst().getData().getMusicInfoList()) {
            songs.add(song.getSongId());
        }
        // Search keeps the server's order, so s1 comes before s5.
        assertEquals(Arrays.asList("s1", "s5"), songs);
        assertEquals(Arrays.asList("1003"),
                names(RemoteRepository.programSearchAlbum("三国", 1, 12).blockingFirst().getData().getAlbumList()));
        List<RadioInfo> radios = RemoteRepository.radioSearchNetRadios("音乐", 1, 20).blockingFirst().getData().getDataList();
        assertEquals("r3", radios.get(0).getRadioId());
        assertEquals(2, radios.size());

        // A word with no match still succeeds, with an empty album list rather than a failed
        // result.
        BaseResult<CategoryAlbumsEntity> none = RemoteRepository.programSearchAlbum("不存在的节目", 1, 12).blockingFirst();
        assertTrue(none.isSucceed());
        assertTrue(none.getData().getAlbumList().isEmpty());
    }

    @Test
    public void albumsSoldByTrackAreHiddenFromRankingsAndSearch() {
        // The first pay rank's key is taken from the server's rank list and fed back to fetch that
        // rank's albums.
        String key = RemoteRepository.programGetPayRanks().blockingFirst().getData().getRankList().get(0).getKey();
        BaseResult<CategoryAlbumsEntity> rank = RemoteRepository.programPayRankAlbums(key, 1, 10).blockingFirst();
        // Only 1003 remains in the rank, so any album sold per track is left out of it.
        assertEquals(Arrays.asList("1003"), names(rank.getData().getAlbumList()));

        SearchResultEntity found = RemoteRepository.programSearchAll("相声", 1, 10).blockingFirst().getData();
        // The combined search returns no album for this word yet still lists track 100401, so the
        // hiding applies to albums while tracks stay in the result.
        assertTrue(found.getAlbumList().isEmpty());
        assertEquals("100401", found.getTrackList().get(0).getTrackId());
    }
}
