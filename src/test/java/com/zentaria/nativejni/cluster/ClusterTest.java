/*
 * Calls each Cluster wrapper once to check that it reaches the engine without throwing. Only two
 * results are checked: the root-only flag, which is set and read back both ways, and
 * allgatherByteArray, which is expected to return an empty array.
 */
package com.zentaria.nativejni.cluster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentaria.nativejni.Host;
import org.junit.BeforeClass;
import org.junit.Test;

public class ClusterTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void clusterWrappersReachTheEngine() {
        Cluster cluster = new Cluster();
        // The flag is set to true and then false, so a getter that always returned one fixed value
        // could not pass.
        cluster.setClusterRootOnlyOperation(true);
        assertTrue(cluster.getClusterRootOnlyOperation());
        cluster.setClusterRootOnlyOperation(false);
        assertFalse(cluster.getClusterRootOnlyOperation());
        cluster.sendStartSignal();
        cluster.sendCommand(3);
        cluster.waitForWorkSignal();
        cluster.sendByteArrayToNode(new byte[] {1, 2}, 1);
        cluster.broadcastByteArray(new byte[] {3}, 2);
        cluster.gatherSendByteArray(new byte[] {4}, 0);
        cluster.poplibComm();
        Cluster.synchComm();
        cluster.getCommand();
        cluster.getNodeNumber();
        cluster.getNumberOfNodes();
        cluster.pushlibComm(5);
        cluster.initMPIIO("out.bin");
        cluster.recvByteArrayFromNode(1);
        cluster.recvBroadcastByteArray(2);
        cluster.gatherRecvIntArray(0);
        cluster.gatherRecvByteArray(new byte[1], new int[] {1}, new int[] {0});
        cluster.allgatherIntArray(7);
        // This is the only transfer call whose result is compared, and it is expected to be empty.
        assertArrayEquals(new byte[0], cluster.allgatherByteArray(new byte[1], new int[] {1}, new int[] {0}));
    }
}
