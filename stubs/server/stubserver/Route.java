package stubserver;

/** Handles one path of the stand-in server. */
public interface Route {
    Reply handle(Req req) throws Exception;
}
