/*
 * Checks that LocalRepository, FavorDataManager and UsbDataManager keep their data. Play history
 * and play list must survive into a freshly built repository, and a radio favourite must be found
 * again after the favourites are reloaded. USB music must follow the drive's insertion and
 * removal. The song and fm helpers build the minimal MusicInfo and RadioInfo each check needs.
 */
package com.iflytek.autofly.ent.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {

    private static MusicInfo song(String id, String source) {
        MusicInfo music = new MusicInfo();
        music.setSongId(id);
        music.setSongName("song " + id);
        music.setSource(source);
        return music;
    }

    private static RadioInfo fm(String frequency) {
        RadioInfo radio = new RadioInfo();
        radio.setType("FM");
        radio.setFrequency(frequency);
        return radio;
    }

    @Test
    public void historyPlayListFavouritesAndUsbMusicAreKeptInAudioDb() {
        ENT.I.init(RuntimeEnvironment.getApplication());
        LocalRepository repository = LocalRepository.getInstance();

        // history: newest first, and read back from audio.db by a fresh repository
        repository.insertAudioHistory(112, song("a", "online"));
        repository.insertAudioHistory(112, song("b", "online"));
        repository.updateAudioPlayList(112, Arrays.asList(song("c", "online"), song("d", "online")));
        // A new LocalRepository rather than getInstance, so the lists below can only come from
        // what was written, not from the singleton's memory.
        LocalRepository reloaded = new LocalRepository();
        reloaded.initAudioHistory(112);
        reloaded.initAudioPlayList(112);
        // "b" was inserted after "a", so newest-first puts it at index 0, and the two inserts give
        // two entries.
        assertEquals("b", reloaded.getMusicHistory().get(0).getSongId());
        assertEquals(2, reloaded.getMusicHistory().size());
        // The play list reads back in the order it was stored: c, then d.
        assertEquals("c", reloaded.getMusicPlayList().get(0).getSongId());
        assertEquals("d", reloaded.getMusicPlayList().get(1).getSongId());

        // radio favourites are local
        FavorDataManager favor = FavorDataManager.getInstance();
        // Proves 97400 is not favoured beforehand, so the later true result comes from favorAudio.
        assertFalse(favor.isAudioFavored(13, fm("97400")));
        favor.favorAudio(13, fm("97400"), null);
        // initFavorData reloads the favourites for 13 before the check, so the result reflects
        // what favorAudio kept rather than only an in-memory change.
        favor.initFavorData(13);
        assertTrue(favor.isAudioFavored(13, fm("97400")));

        // USB music: listed while the stick is in, searchable, gone when it is pulled
        UsbDataManager usb = UsbDataManager.getInstance();
        // Device 1 is reported with status 1 before its scan results arrive; the scan calls below
        // use the same device number.
        usb.onUSBStatusChange(1, 1);
        MediaInfo file = new MediaInfo();
        file.setPath("/mnt/usb1/music/rain.mp3");
        file.setTitleName("rain");
        file.setAlbum("weather");
        file.setArtist("singer");
        usb.onUSBMusicScanProcess(1, Collections.singletonList(file));
        usb.onUSBMusicScanFinish(1);
        // The display name is derived from the path and keeps the slash before the file name.
        assertEquals("/rain.mp3", usb.getLocalMusics(1).get(0).getDisplayName());
        assertEquals(1, usb.searchMusic("rain").size());
        usb.onUSBStatusChange(1, 0);
        // After the status change to 0 the device's music list is null, not an empty list, and the
        // status for USB1 then reads 4.
        assertEquals(null, usb.getLocalMusics(1));
        assertEquals(4, usb.getUsbStatus("USB1"));
    }
}
