package PrisaNo;

import java.util.ArrayList;

abstract class FlashbackTableResolver implements iid {


	public FlashbackTableResolver(lkd source ) {
		super();
		this.source = source;
	}

	private lkd source; 
	
	private ArrayList<TableEntry > entries = new ArrayList<TableEntry>();
	
	/**
	 * With no select in command, it returns njd over null result and null metadata.
	 */
	@Override
	public gib a(qhb command,
			ljb params) throws Exception {
		gib underlyingRst = null;

		wgb[] metadata = null, selected = null;
		if( command!=null && command.d()!=null && command.d().a()!=null && command.d().a().g()!=null)
		{
			ymb s = command.d().a().g().s();

			TableEntry entry = getOrCreateEntry(s.a(), s.b(), s.c());

			// Throws when the table is not found as enabled in DBA_FLASHBACK_ARCHIVE_TABLES.
			if( entry==null || entry.enabled==false )
			{
				throw new vde("OracleFlashBack","The feature is disabled");
			}

			
			metadata = source.a(s.a(), s.b(), s.c(), (String) null);

			jkb exps = command.d().a().g().a();

			selected = new wgb[exps.size() ];

			for( int i=0;i<exps.size();i++) {
				kkb resFieldInfo = (kkb)exps.get(i);
				if( resFieldInfo instanceof mnb  )
				{
					// An mnb item must be the only item. Otherwise every column of the table is
					// selected.
					if( exps.size()>1 )
					{
						throw new vde("OracleFlashback","Cannot support replicating both wildcard column and general columns, table: "+s.i()) ; 
					}
					else
						selected = metadata;
				}
				else
				{
					// A column with no name match leaves a null slot in selected.
					for( wgb md: metadata )
					{
						if( xte.k( md.g() , resFieldInfo.a()) )
							selected[i] = md;
					}
				}
			}

			tkb hint=command.d().a().g().c();
			if( hint!=null )
			{
				knb o =  (knb)qob.a(hint, "version", false);
				// A version hint overrides the loaded minVersion, which is also the default when
				// the parameter gives no value.
				entry.minVersion = xte.a(qob.a(params, o).e(), entry.minVersion);
				
			}    

			String query = buildQuery(entry, selected);

			command.a( new tjb(mmb.a(query), 1));

			underlyingRst = source.a(command, null, 0);

			// Removed only after success, so the next call reloads the enabled state and versions.
			// On an exception the entry stays cached.
			removeEntry(s.a(), s.b(), s.c());
		}

		return new njd(underlyingRst, selected);
	}

	@Override
	public void a() {
	}

	/**
	 * Entries are cached by quoted qualified name, and a new one is checked and loaded before it
	 * is added.
	 */
	private TableEntry getOrCreateEntry(String schemaName, String catalogName, String tableName) throws Exception {
		
		String baseName = buildQualifiedName(schemaName, catalogName, tableName);

		if (entries != null && entries.size() > 0) {
			for (int index = 0; index < entries.size(); index++) {
				if (xte.k(entries.get(index).tableName, baseName)) {
					return entries.get(index);
				}
			}
		}

		TableEntry e = new TableEntry();
		e.tableName = baseName; 
		e.enabled = isFlashbackEnabled( tableName);
		
		loadVersions(e);
		entries.add(e);
		return e;
		
	}

	class TableEntry{
		public String tableName; 
		public boolean enabled = false;
		public long minVersion,maxVersion;
		
	}
	
	protected abstract String buildQuery(TableEntry entry,wgb[] selectedCols);

	// DBA_FLASHBACK_ARCHIVE_TABLES
	private boolean isFlashbackEnabled( String tableName )
	{
		gib rs = null;
		qhb st = null;
		String tableFound = "";
		
		try{

			ljb ps = new ljb();
			ps.add(new kjb("@p1",java.sql.Types.VARCHAR,tableName));
			ps.add(new kjb("@p2",java.sql.Types.VARCHAR,"ENABLED"));
			
			zkb filter1 = new zkb(new ilb("TABLE_NAME"), xgb.EQUAL, new knb("@p1"));
			zkb filter2 = new zkb(new ilb("STATUS"), xgb.EQUAL, new knb("@p2"));
			qkb qFilter = new qkb(filter1, tlb.And, filter2);
			
			jkb items = new jkb();
			items.add( new ilb("TABLE_NAME","TABLE_NAME" , null ));
			tmb select = new tmb(null);
			select.b(
					new ymb("", "", "DBA_FLASHBACK_ARCHIVE_TABLES"));
			select.c(items);
			select.b(qFilter);
			ekb b = ekb.c();
			b.a((vmb) select);
			st = source.a(new tjb(mmb.a(   b.e() )  ,1));
			rs = source.a(st, ps, 0);
			if( rs.i() )
			{
				tableFound = (String)rs.a(0,java.sql.Types.VARCHAR);
			}
			
		}catch(Exception e)
		{
			source.a( xte.a(e) , 2);
		}
		finally{
			if(rs!=null){
				try {
					rs.j();
				} catch (Exception ignore) {}
			}
			if(st!=null)
				try{st.f();}catch(Exception ignore){}
		}
		return xte.k(tableFound, tableName);
	}
	
	/**
	 * Versions stay 0 when the query returns no row or NULL. Errors are logged, then rethrown.
	 */
	private void loadVersions(TableEntry entry) throws Exception {
		gib rs = null;
		qhb st = null;
		try {
			StringBuilder buf = new StringBuilder();
			buf.append("SELECT MIN(versions_startscn) AS MINIMUM_VERSION, MAX(versions_startscn) AS CURRENT_VERSION FROM ");
			buf.append(entry.tableName).append(" versions between SCN MINVALUE AND MAXVALUE");
			nmb stat = new nmb(new dnb(buf.toString()), null);

			ekb b = ekb.c();
			b.a(stat);
			st = source.a(new tjb(mmb.a( b.e()), 1));
			rs = source.a(st, null, 0);

			ctb metadataset= new ctb(rs.k());
			int minVersionIdx =metadataset. c("MINIMUM_VERSION", null );
			int maxVersionIdx =metadataset. c("CURRENT_VERSION", null);
			if (rs.i()) {
				if (minVersionIdx > -1) {
					Object v = rs.a(minVersionIdx, java.sql.Types.BIGINT );
							
					if (v != null) {
						entry.minVersion =(Long) v;
					}
				}
				if (maxVersionIdx > -1) { 
					Object v = rs.a(maxVersionIdx, java.sql.Types.BIGINT );
					if (v != null) {
						entry.maxVersion =(Long) v;
					}
				}
			}
		} catch (Exception e) {
			source.a( xte.a(e) ,2);
			throw e;
		} finally {
			if (rs != null) { 
				try {
					rs.j(); 
				} catch (Exception ignore) {
				}
			}
			if (st != null)
			{ 
				try {
					st.f();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * Parts for which xte.I is true are left out. Example: "S", "", "T" gives "S"."T" with each
	 * part quoted.
	 */
	private String buildQualifiedName(String schemaName,
			String catalogName, String tableName) {
		StringBuilder buf = new StringBuilder();
		if (!xte.I(schemaName)) {
			buf.append("\"").append(schemaName).append("\".");
		}
		if (!xte.I(catalogName)) {
			buf.append("\"").append(catalogName).append("\".");
		}
		buf.append("\"").append(tableName).append("\"");
		return buf.toString();
	}

	private void removeEntry(String schemaName, String catalogName, String tableName)  {
		String baseName = buildQualifiedName( schemaName, catalogName , tableName);

		if (entries != null && entries.size() > 0) {
			for (int index = 0; index < entries.size(); index++) {
				if (xte.k(entries.get(index).tableName, baseName)) {
					entries.remove(index);
				}
			}
		}
 

	}
}
