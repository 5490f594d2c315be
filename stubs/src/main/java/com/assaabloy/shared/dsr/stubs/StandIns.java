package com.assaabloy.shared.dsr.stubs;

/**
 * Starts the three stand-ins of the outside servers together, on the ports of dsr.properties: the Medeco XT web
 * services (8091), the MSF bridge (8092) and a callback subscriber (8093). Arguments, if given, are those three ports.
 */
public class StandIns {

    public static void main(String[] args) throws Exception {
        MedecoXtServer.main(new String[] { args.length > 0 ? args[0] : "8091" });
        MsfBridgeServer.main(new String[] { args.length > 1 ? args[1] : "8092" });
        CallbackReceiver.main(new String[] { args.length > 2 ? args[2] : "8093" });
    }
}
