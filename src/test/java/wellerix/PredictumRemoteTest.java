/*
 * Runs a Predictum behind RMI on loopback, as a remote client would. A dynamic proxy forwards each
 * PredictumRemote call by reflection to one Predictum, and is then exported and bound in a
 * registry on a free port. The client looks up that binding and calls through it. Both exports are
 * undone in finally, so the port and threads are freed even when an assertion fails.
 */
package wellerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Test;

/**
 * Calls Predictum through PredictumRemote over RMI on loopback.
 */
public class PredictumRemoteTest
{
    @Test
    public void aRemoteCallerRunsPredictum() throws Exception
    {
        // This must be set before exportObject so that the exported stub carries a loopback
        // address that the lookup below can reach.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        Predictum predictum = new Predictum();
        // What the runtime's remoting does: forward each call to a Predictum, and hand its
        // errors back as the cause of a RemoteException.
        PredictumRemote server = (PredictumRemote) Proxy.newProxyInstance(
            PredictumRemote.class.getClassLoader(), new Class<?>[] {PredictumRemote.class},
            (proxy, method, args) -> {
                try {
                    // Finds the Predictum method with the same name and parameter types, so each
                    // PredictumRemote method must match one of Predictum's public methods.
                    return Predictum.class.getMethod(method.getName(), method.getParameterTypes())
                        .invoke(predictum, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper, so the client gets a RemoteException whose
                    // cause is Predictum's own error.
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                }
            });
        UnicastRemoteObject.exportObject(server, 0);
        int port;
        // Port 0 lets the system choose a free loopback port. The socket closes before
        // createRegistry binds that port.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Registry registry = LocateRegistry.createRegistry(port);
        try {
            registry.rebind("Predictum", server);
            PredictumRemote remote =
                (PredictumRemote) LocateRegistry.getRegistry("127.0.0.1", port).lookup("Predictum");
            assertEquals(5.0, remote.wellerix(1, 2.0, 3.0)[0]);
            // Three inputs after the nargout of 1 are too many for the two-input function.
            assertThrows(RemoteException.class, () -> remote.wellerix(1, 1, 2, 3));
            remote.dispose();
            assertThrows(RemoteException.class, () -> remote.wellerix(1, 2.0, 3.0));
        } finally {
            // Passing true unexports even while calls are still running.
            UnicastRemoteObject.unexportObject(server, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
