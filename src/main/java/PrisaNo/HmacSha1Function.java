package PrisaNo;

public class HmacSha1Function extends KeyedHash implements TextFunction {

    @Override
    public String a(String dialect, String[] functionContent) throws EngineException {
		return a( dialect, functionContent , KeyedHash.a.HmacSHA1 );
    }
}
