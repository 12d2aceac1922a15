package PrisaNo;

public class HmacSha1Function extends oje implements yde {

    @Override
    public String a(String dialect, String[] functionContent) throws vde {
		return a( dialect, functionContent , oje.a.HmacSHA1 );
    }
}
