/*
 * Runs queries against system metadata tables in one of two modes. In flashback mode rows come
 * from an EvaluatingStrategy wrapped around an AllRowsStrategy over SystemTables; otherwise they
 * come from SystemTables directly. A plain SELECT * switches flashback off for the rest of the
 * statement's life. Both strategies are built lazily, cached, and installed on a single
 * DelegatingConnection that wraps the engine connection: it forces QueryPassthrough off, disables
 * SourceResolvesFunctions and adds the _EF_DATA_TYPE_ and _EF_GET_SCALE_ functions. The step order
 * in c() (a, w, v, then the command is built) is followed by b(), which builds a fresh command and
 * runs it through the current strategy.
 */
package PrisaNo;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

class SystemTableMetadata extends EngineStatement {

    public SystemTableMetadata(boolean needFlashback) {
    	flashbackMode = needFlashback;
    }

    public SystemTableMetadata() {
    	this(true);
    }
    
    private boolean flashbackMode;

    private MetadataStrategy defaultStrategy;

    private MetadataStrategy flashbackStrategy; 
    
    private DelegatingConnection conn2;

    @Override
    public Command c() throws Exception {
        // r stays true through the a(), w() and v() steps and is reset in finally, even when one
        // of them throws.
        r = true;
        try {
            a();
            w();
            v();
    		// The built command is kept in d, and the method itself returns null.
    		d = new MetadataCommand(getContext(), new QueryRequest(h, 1));
            return null;
        } finally {
            r = false;
        }
    }

    @Override
    public boolean n() {
        return false;
    }
    
    


    @Override
    protected void v() throws Exception {

    	if( flashbackMode ){
	    	x = A();
	    	// A plain SELECT * is loaded and then flashbackMode is cleared, so every later
	    	// getStrategy call uses the non-flashback SystemTables strategy.
	    	if( isPlainSelectStar(h.g() ))
	    	{
	    		c(MetadataLoader.load(h, this));
	    		flashbackMode = false;
	    		// DISABLE FLASHBACK
	    	}
	    	else
	    	{
		        c(MetadataLoader.load(h, this));
		        C();
		        b(h);
	    	}
    	}
    	else
    	{
            // sources that support only catalogs or only schemas
            if( b.a(Capability.SupportsOnlyCatalogOrSchema, false) )
            {
                // When only one of catalogs or schemas is supported, the other flat column name
                // goes to ClauseValidator. When both or neither are supported, nothing is checked.
                boolean bMultipleCatalog = b.a(Capability.SupportsMultipleCatalogs, false);
                boolean bMultipleSchema = b.a(Capability.SupportsMultipleSchemas, false);
                String[] arrFlatColsToCheck = null;
                if( bMultipleCatalog && !bMultipleSchema )
                {
                    arrFlatColsToCheck = new String[] { "SchemaName" };
                }
                else if( !bMultipleCatalog && bMultipleSchema)
                {
                    arrFlatColsToCheck = new String[] { "CatalogName" };
                }
                
                if(arrFlatColsToCheck!=null && arrFlatColsToCheck.length>0){
                	ClauseValidator clauseValidatorByFlatName = new ClauseValidator(arrFlatColsToCheck);
                	clauseValidatorByFlatName.a(h);
                }

            }
            // The base-class v() runs only in the non-flashback branch; flashback mode does its
            // own loading above.
            super.v();
    	}
    	
    }

    @Override
    protected void a() throws Exception {
    	super.a();
		// Every table referenced by the statement is checked, and a match on either connection
		// properties name is enough.
		ItemList<TableRef> refs = TableRefs.of(h.b());

		boolean f_sys_connection_properties = false;
		for (TableRef ref : refs)  
		{
			f_sys_connection_properties |= xte.k( "sys_connection_properties" , ref.table()); 
			f_sys_connection_properties |= xte.k( "sys_connection_props" , ref.table()); 
		}
		// Rejection needs q true, b.c(256) false and a reference to one of the two connection
		// properties tables; if any of these fails, the statement goes ahead.
		if (q && !b.c(256) &&f_sys_connection_properties ) {
			throw EngineErrors.create("MetadataQueryStatement", "The provider does not allow the \"{0}\" operation.",
					new Object[] { "SELECT SYS_CONNECTIONPROPS" });
		} 
    }


    @Override
    public int m() {
        int ret = 0;
        if (h.b() instanceof Select) {
            // Codes by system table name for Select sources: 0, 1, 4, or 6 for any other table.
            if (xte.k("sys_sqlinfo", h.g().G()) || xte.k("sys_information", h.g().G())
                    || xte.k("sys_connection_hierarchy", h.g().G())) {
                ret = 0; 
            } else if (xte.k("sys_connection_properties", h.g().G()) || xte.k("sys_connection_props", h.g().G())) {
                ret = 1; 
            }  else if( xte.k("sys_options", h.g().G())){
            	ret = 4; // system metadata of sys_options
            }
            else { 
            	ret = 6; 
            }
        } else
            {ret = super.m();}
        return ret;
    }

    @Override
    protected Hashtable<String, TableColumns> a(String pCatalogName,
            String pSchemaName, String pTableName,
            ArrayList<IndexInfo> pIndexs) throws Exception {
        // The columns come from the strategy chosen by the current mode, and the map key is the
        // lowercased table name, e.g. "Sys_Tables" becomes "sys_tables"; a blank name gives an
        // empty map.
        Column[] rsMetadata = getStrategy().columns( pCatalogName , pSchemaName , pTableName, null );
        Hashtable<String, TableColumns> rst = new Hashtable<String, TableColumns>();
        if( ! xte.I(pTableName) )
            rst.put(pTableName.toLowerCase(), new TableColumns(rsMetadata));
        return rst;
    }

	@Override
	protected ResultRows b() throws Exception {
		// Each call builds a new command and stores it in d, replacing the one built in c().
		QueryRequest myQuery = new QueryRequest(h,i, null, null );
		d = new MetadataCommand(getContext() ,  myQuery );
		return getStrategy().rows( d , a, g );
	}

	public class DataTypeFunction extends ScalarFunction{

		public DataTypeFunction()
		{
			super("_EF_DATA_TYPE_",Types.VARCHAR,1,1);
			
		}
		
		// maps a type code to its type name
		private String data_type_java2sql( int javaDefine )
		{
			// Codes with no case fall through to "varchar", and DOUBLE maps to "real" while FLOAT
			// maps to "float".
			String ret="varchar";
			switch(javaDefine)
			{
			case Types.TINYINT  :
				ret = "tinyint"; 
				break;
			case Types.BIGINT :
				ret = "bigint"; 
				break;
			case Types.BINARY :
				ret = "binary"; 
				break;
			case Types.DECIMAL:
				ret = "decimal"; 
				break;
			case Types.INTEGER :
				ret = "int"; 
				break;
			case Types.SMALLINT  :
				ret = "smallint"; 
				break;
			case Types.FLOAT  :
				ret = "float"; 
				break;
			case Types.DOUBLE  :
				ret = "real"; 
				break;
			case Types.VARCHAR:
				ret = "varchar";
				break;
			case Types.BOOLEAN  :
				ret = "bool";
				break;
			case Types.DATE  :
				ret = "date";
				break;
			case Types.TIME  :
				ret = "time";
				break;
			case Types.TIMESTAMP  :
				ret = "datetime"; 
				break;
			case 66647:
				ret = "uuid";
				break;
			default :
				ret="varchar";
				break;
			}
			return ret;
		}
		
		@Override
		public Object evaluate(EvalContext session, Object[] params) throws Exception {
			 validateArgs(params);
			int sqlKey = 0;
			String ret="varchar";
			// When params[0] is null, "varchar" is returned without a lookup.
			if( isNull(params[0]) ){
				return ret;
			}
			else
			{
				sqlKey = converter.toInt(params[0],Types.VARCHAR);
				return data_type_java2sql( sqlKey );
			}
		}
	}

	
	
	public class ScaleFunction extends ScalarFunction{

		public ScaleFunction()
		{
			super("_EF_GET_SCALE_",Types.INTEGER,1,1);
			
		}
		
		@Override
		public Object evaluate(EvalContext session, Object[] params) throws Exception {
			 validateArgs(params);
			int ret = 0;
			// When params[0] is null, the scale is 0.
			if( isNull(params[0]) ){
				return ret; 
			}
			else
			{
				return converter.toInt(params[0], 0);
			}
		}
	}


	
	private MetadataStrategy getStrategy()
	{
		// Each mode builds its strategy once. Only building installs it on the shared connection,
		// so the connection's z() returns whichever strategy was built most recently.
		if( flashbackMode )
		{
			if( flashbackStrategy==null )		
				flashbackStrategy = createStrategy(true);
		 
			return flashbackStrategy;
		}
		else
		{
			if( defaultStrategy==null)
				defaultStrategy = createStrategy(false);
			return defaultStrategy;
		}
	}

	/**
	 * The flashback strategy wraps a SystemTables in AllRowsStrategy and EvaluatingStrategy. A failing h() is ignored and the
	 * strategy is still returned and installed.
	 */
	private MetadataStrategy createStrategy(boolean bFlashback) {

		DelegatingConnection connx = getContext();
		
		MetadataStrategy rst = null;
		if( bFlashback ){
			// SystemTables is the innermost layer and EvaluatingStrategy the outermost, and the
			// outer one is returned and installed.
			AllRowsStrategy mq = new AllRowsStrategy(connx, new SystemTables(b));
			rst = new EvaluatingStrategy(connx, mq);
			try {
				rst.h();
			} catch (Exception e) {

			}
		}
		else
		{
			rst = new SystemTables(b);
		}
		// Installing here makes the shared connection's z() return this strategy instead of the
		// wrapped connection's.
		connx.setStrategy(rst);
		return rst;
	}

	private DelegatingConnection getContext()
	{
		// One lazy DelegatingConnection is shared by both strategies and by every MetadataCommand
		// this statement builds.
		if(conn2==null)
			conn2 = new DelegatingConnection(b);
		return conn2;
	}

	/**
	 * Wraps the EngineConnection connection. It overrides only the strategy, QueryPassthrough,
	 * SourceResolvesFunctions, P(), Q(), R() and the function registry, and passes everything else
	 * through.
	 */
	class DelegatingConnection implements ConnectionContext {

		public DelegatingConnection(EngineConnection c) {
			super();
			conn = c;
	        // The registry starts from the engine's base functions. Failures while adding the two
	        // functions are swallowed, so a failed registration leaves the registry without them
	        // and no error is raised.
	        fh = new DerivedRegistry(this,conn.baseFunctions());
	        fh.a();
	        try {
				fh.c(new DataTypeFunction());
				fh.c(new ScaleFunction());
			} catch (Exception e) {
			}
		}

		private EngineConnection conn;

		private DerivedRegistry fh;

		private MetadataStrategy strategy; 
		
		@Override
		public MetadataStrategy z() {
			// Until setStrategy is called, the wrapped connection's strategy is used.
			if( strategy!=null )
				return strategy; 
			else
				return conn.z();
		}

		@Override
		public MetadataStrategy B() {
			return conn.B();
		}

		@Override
		public esb U() {
			return conn.U();
		}

		@Override
		public qmd a(boolean oldStyle) throws Exception {
			return conn.a( oldStyle );
		}

		@Override
		public String a() {
			return conn.a();
		}

		@Override
		public String b() {
			return conn.b();
		}

		@Override
		public List<String> c() {
			return conn.c();
		}

		@Override
		public String a(String key) {
			// disable multi statement temporary
			if( xte.k("QueryPassthrough",key ) ) 
			{
				return "false";
			}
			else 
				return conn.a(key);
		}

		@Override
		public boolean a(String key, boolean defaultValue) {
			try {
				// A value that xte.c cannot convert yields the default instead of an exception.
				return xte.c(a(key), defaultValue);
			} catch (EngineException e) {
				return defaultValue;
			}
		}

		@Override
		public int a(String key, int defaultValue) {
			return conn.a(key, defaultValue);
		}

		@Override
		public Object e(Capability key) {
			return a(key);
		}

		/**
		 * The typed getters below all go through a(Capability), so the SourceResolvesFunctions override
		 * applies to them.
		 */
		@Override
		public String a(Capability key, String defaultValue) {
			Object value = a(key);
			if (value instanceof String) {
				return (String)value;
			} else if (value instanceof String[]) {
				// A String[] value is joined with "," through xte.a.
				return xte.a(",", (String[])value, true);
			}
			return defaultValue;
		}

		@Override
		public String[] a(Capability key, String[] defaultValue) {
			Object value = a(key);
			if (value instanceof String[]) {
				return (String[])value;
			}
			return defaultValue;
		}

		@Override
		public boolean a(Capability key, boolean defaultValue) {
			Object value = a(key);
			if (value instanceof Boolean) {
				return (Boolean)value;
			}
			return defaultValue;
		}

		@Override
		public int a(Capability key, int defaultValue) {
			Object value = a(key);
			if (value instanceof Integer) {
				return (Integer)value;
			}
			return defaultValue;
		}

		@Override
		public String ao() {
			return conn.ao();
		}

		@Override
		public xjb P() {
			// P() always returns null instead of the wrapped connection's value.
			return null;
		}

		@Override
		public xub G() {
			return conn.G();
		}

		@Override
		public xub H() {
			return conn.H();
		}

		@Override
		public void a(String schemaName, String extra) throws Exception {
			conn.a(schemaName,extra);
		}

		@Override
		public Column[] a(String catalog,
				String schema, String table) throws Exception {
			return conn.a( catalog,schema, table);
		}

		@Override
		public Object a(Capability key) {
			if (key == Capability.SourceResolvesFunctions) {
				return "Disable";
			}	
			else
				return conn.a(key);
		}
		
		private ProtocolSettings protocol2;
		
		@Override
		public ProtocolSettings Q() {
			// Built once with the same "Disable" setting as a(Capability), then reused.
			if( protocol2 != null )
					return protocol2;
			
			ConnectionProtocol p = new ConnectionProtocol(this,null,null);
			p.put(Capability.SourceResolvesFunctions, "Disable");
			protocol2 = p; 
			return protocol2;
		}
		
		@Override
		public zib R() {
			return  zib.a(zib.a);
		}

		

		@Override
		public void a(Appender appender) {
			conn.a(appender);
		}

		@Override
		public FunctionRegistry a(SqlStatement stmt) {
			// A null statement gets the shared derived registry itself, and any other statement
			// gets the view fh.a builds for it.
			if( stmt==null )
				return fh; 
			else 
				return fh.a(stmt);
		}

		@Override
		public dib J() throws Exception {
			return conn.J();
		}

		@Override
		public thc r() {
			return conn.r();
		}

		@Override
		public yhb d() {
			return conn.d();
		}

		@Override
		public Object a(Class p) {
			return conn.a(p);
		}

		@Override
		public void a(int verbose, LogCategory category, String message, Object... objects) {
			conn.a( verbose, category, message, objects );
		}

		@Override
		public Hashtable<String, TableColumns> b(
				SqlStatement selectquery) throws Exception {
			return conn.b(selectquery);
		}

		@Override
		public ztb ac() {
			return conn.ac();
		}

		@Override
		public int at() {
			return conn.at();
		}

		@Override
		public EngineConnection as() {
			return conn.as();
		}

		/**
		 * Package-private; createStrategy calls it each time it builds a strategy.
		 */
		void setStrategy(MetadataStrategy metadataStrategy) {
			strategy = metadataStrategy;
		}

		@Override
		public void b(String key, int clauseId) {
			conn.b(key, clauseId);
		}

		@Override
		public void a(Exception e, int flag) {
			conn.a(e,flag);
		}
		
	}

	
	/**
	 * True only when every condition holds. A null b() or f() list counts as empty, and the single
	 * select item must be a StarItem.
	 */
	private static boolean isPlainSelectStar( SelectStatement select )
	{
		boolean ret = false; 
		if( select.c() == null 
			&& select.Y_()==false 
			&& ( select.b() == null ||  select.b().size() ==0 ) 
			&& ( select.f() == null || select.f().size()==0 )
			&& select.s() != null
			&& select.s().l() == select.s() 
			&& select.j() == null 
			&& select.a().size()==1 
			&& ( select.a().get(0) instanceof StarItem ))	
			ret = true;
		return ret; 
	}
	
	
}
