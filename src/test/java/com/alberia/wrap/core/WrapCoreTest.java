package com.alberia.wrap.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alberia.wrap.core.crypto.AesCodec;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class WrapCoreTest {

    @Test
    public void aesCodecRoundTripsWithTheBuildsKey() throws Exception {
        String sealed = AesCodec.encrypt("wrap 4.3 config: {\"id\":7}", "pw");
        assertEquals(0, sealed.length() % 32);
        assertEquals("wrap 4.3 config: {\"id\":7}", AesCodec.decrypt(sealed, "pw"));
        assertEquals("wrap 4.3 config: {\"id\":7}", new String(AesCodec.decryptBytes(sealed.getBytes(), "pw", "hex")));
        assertEquals(null, AesCodec.encrypt("x", ""));
    }

    @Test
    public void fileMd5OfKnownBytes() throws Exception {
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "abc".getBytes());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FileMd5.computeFileMd5(file));
    }

    @Test
    public void poolIsBoundedAndDropsTheOldestWaitingTask() throws Exception {
        int cpu = Runtime.getRuntime().availableProcessors();
        int core = cpu + 1, max = cpu * 2 + 1;
        CountDownLatch gate = new CountDownLatch(1);
        Set<Integer> ran = ConcurrentHashMap.newKeySet();
        CountDownLatch done = new CountDownLatch(128);
        Runnable block = () -> {
            try {
                gate.await();
            } catch (InterruptedException ignored) {
            }
        };
        ThreadPoolManager pool = ThreadPoolManager.getInstance();
        for (int i = 0; i < core; i++) pool.execute(block);
        for (int i = 0; i <= 128; i++) {
            int id = i;
            if (i == 128) {
                for (int j = core; j < max; j++) pool.execute(block);
            }
            pool.execute(() -> {
                ran.add(id);
                done.countDown();
            });
        }
        gate.countDown();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertFalse(ran.contains(0));
        assertTrue(ran.contains(1) && ran.contains(128));
    }
}
