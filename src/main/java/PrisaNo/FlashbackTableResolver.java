/*
 * Turns a select over one table into a versioned read: it checks that the table is listed as
 * enabled in DBA_FLASHBACK_ARCHIVE_TABLES, loads the lowest and highest versions_startscn of its
 * rows, maps the selected expressions onto the table's columns, and has a subclass build the
 * replacement query through buildQuery. Per-table state lives in TableEntry records kept in a list
 * and keyed by the quoted qualified name. An entry is created on first use and removed once its
 * query has run, so the next call repeats both lookups. An optional "version" hint overrides the
 * entry's minimum version before the query is built.
 */
package PrisaNo;

import java.util.ArrayList;

abstract class FlashbackTableResolver implements CommandResolver {


	public FlashbackTableResolver(FlashbackSource source ) {
		super();
		this.source = source;
	}

	private FlashbackSource source; 
	
	private ArrayList<TableEntry > entries = new ArrayList<TableEntry>();
	
	/**
	 * With no select in command, it returns VersionedResult over null result and null metadata.
	 */
	@Override
	public ResultRows a(Command command,
			Parameters params) throws Exception {
		ResultRows underlyingRst = null;

		Column[] metadata = null, selected = null;
		if( command!=null && command.d()!=null && command.d().a()!=null && command.d().a().g()!=null)
		{
			TableRef s = command.d().a().g().s();

			TableEntry entry = getOrCreateEntry(s.schema(), s.catalog(), s.table());

			// An entry found disabled is never removed, because removal only follows a run query,
			// so later calls for that table reuse the cached entry and throw again without
			// repeating the lookup.
			if( entry==null || entry.enabled==false )
			{
				throw new EngineException("OracleFlashBack","The feature is disabled");
			}

			
			metadata = source.a(s.schema(), s.catalog(), s.table(), null);

			ItemList<Expression> exps = command.d().a().g().a();

			// A slot stays null when no column name matches its expression under xte.k, and
			// buildQuery receives that null.
			selected = new Column[exps.size() ];

			for( int i=0;i<exps.size();i++) {
				Expression resFieldInfo = exps.get(i);
				if( resFieldInfo instanceof StarItem  )
				{
					// A StarItem must be the only item. Otherwise every column of the table is
					// selected.
					if( exps.size()>1 )
					{
						throw new EngineException("OracleFlashback","Cannot support replicating both wildcard column and general columns, table: "+s.qualifiedName()) ; 
					}
					else
						selected = metadata;
				}
				else
				{
					// Every column is checked, so if several names match, the last match is the
					// one kept.
					for( Column md: metadata )
					{
						if( xte.k( md.name() , resFieldInfo.name()) )
							selected[i] = md;
					}
				}
			}

			Hint hint=command.d().a().g().c();
			if( hint!=null )
			{
				ParameterRef o =  (ParameterRef)ArgumentLookup.hintArgument(hint, "version", false);
				// This writes to the cached entry, so buildQuery below sees the hinted minimum
				// rather than the one loadVersions read.
				entry.minVersion = xte.a(ArgumentLookup.parameter(params, o).value(), entry.minVersion);
				
			}    

			String query = buildQuery(entry, selected);

			// The command's request is replaced in place with the built query, and that same
			// command is then run through the source.
			command.a( new QueryRequest(ParsedQuery.parse(query), 1));

			underlyingRst = source.a(command, null, 0);

			// Dropping the entry after a run means the next call rebuilds it and queries
			// enablement and versions again.
			removeEntry(s.schema(), s.catalog(), s.table());
		}

		return new VersionedResult(underlyingRst, selected);
	}

	@Override
	public void a() {
	}

	private TableEntry getOrCreateEntry(String schemaName, String catalogName, String tableName) throws Exception {
		
		// Entries are matched by quoted name, e.g. schema HR and table EMP give "HR"."EMP", with
		// the catalog part between them when it is set.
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
		// The enablement lookup filters on the bare table name only, without schema or catalog.
		e.enabled = isFlashbackEnabled( tableName);
		
		// If loadVersions throws, the entry is never added, so nothing half-built is cached.
		loadVersions(e);
		entries.add(e);
		return e;
		
	}

	class TableEntry{
		public String tableName; 
		public boolean enabled = false;
		public long minVersion,maxVersion;
		
	}
	
	protected abstract String buildQuery(TableEntry entry,Column[] selectedCols);

	// DBA_FLASHBACK_ARCHIVE_TABLES
	private boolean isFlashbackEnabled( String tableName )
	{
		ResultRows rs = null;
		Command st = null;
		// Stays empty when no row matches or the lookup fails, and the final xte.k comparison
		// against tableName then decides the result.
		String tableFound = "";
		
		try{

			Parameters ps = new Parameters();
			// The table name and status go in as VARCHAR parameters @p1 and @p2, which the two
			// filters refer to, rather than into the SQL text.
			ps.add(new Parameter("@p1",java.sql.Types.VARCHAR,tableName));
			ps.add(new Parameter("@p2",java.sql.Types.VARCHAR,"ENABLED"));
			
			Comparison filter1 = new Comparison(new ColumnRef("TABLE_NAME"), ComparisonOperator.EQUAL, new ParameterRef("@p1"));
			Comparison filter2 = new Comparison(new ColumnRef("STATUS"), ComparisonOperator.EQUAL, new ParameterRef("@p2"));
			AndCondition qFilter = new AndCondition(filter1, LogicalOperator.And, filter2);
			
			ItemList<Expression> items = new ItemList<>();
			items.add( new ColumnRef("TABLE_NAME","TABLE_NAME" , null ));
			Select select = new Select(null);
			select.b(
					new TableRef("", "", "DBA_FLASHBACK_ARCHIVE_TABLES"));
			select.c(items);
			select.b(qFilter);
			SqlWriter b = SqlWriter.create();
			b.a(select);
			st = source.a(new QueryRequest(ParsedQuery.parse(   b.sql() )  ,1));
			rs = source.a(st, ps, 0);
			if( rs.next() )
			{
				tableFound = (String)rs.value(0,java.sql.Types.VARCHAR);
			}
			
		}catch(Exception e)
		{
			// Lookup errors are reported to the source with flag 2 and swallowed, unlike
			// loadVersions, which rethrows.
			source.a( xte.a(e) , 2);
		}
		finally{
			if(rs!=null){
				try {
					rs.close();
				} catch (Exception ignore) {}
			}
			if(st!=null)
				try{st.f();}catch(Exception ignore){}
		}
		return xte.k(tableFound, tableName);
	}
	
	private void loadVersions(TableEntry entry) throws Exception {
		ResultRows rs = null;
		Command st = null;
		try {
			StringBuilder buf = new StringBuilder();
			buf.append("SELECT MIN(versions_startscn) AS MINIMUM_VERSION, MAX(versions_startscn) AS CURRENT_VERSION FROM ");
			// versions between SCN MINVALUE AND MAXVALUE reads every stored row version, so MIN
			// and MAX give the full range of start SCNs for the quoted table.
			buf.append(entry.tableName).append(" versions between SCN MINVALUE AND MAXVALUE");
			NativeStatement stat = new NativeStatement(new SqlText(buf.toString()), null);

			SqlWriter b = SqlWriter.create();
			b.a(stat);
			st = source.a(new QueryRequest(ParsedQuery.parse( b.sql()), 1));
			rs = source.a(st, null, 0);

			TableColumns metadataset= new TableColumns(rs.columns());
			// An index of -1 means the alias is absent, and that bound keeps its previous value,
			// which is 0 for a new entry.
			int minVersionIdx =metadataset. c("MINIMUM_VERSION", null );
			int maxVersionIdx =metadataset. c("CURRENT_VERSION", null);
			if (rs.next()) {
				if (minVersionIdx > -1) {
					Object v = rs.value(minVersionIdx, java.sql.Types.BIGINT );
							
					if (v != null) {
						entry.minVersion =(Long) v;
					}
				}
				if (maxVersionIdx > -1) { 
					Object v = rs.value(maxVersionIdx, java.sql.Types.BIGINT );
					if (v != null) {
						entry.maxVersion =(Long) v;
					}
				}
			}
		} catch (Exception e) {
			source.a( xte.a(e) ,2);
			// Rethrown after logging so that getOrCreateEntry does not cache an entry with unknown
			// versions.
			throw e;
		} finally {
			if (rs != null) { 
				try {
					rs.close(); 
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

	private String buildQualifiedName(String schemaName,
			String catalogName, String tableName) {
		StringBuilder buf = new StringBuilder();
		// Blank parts are left out; each part that is kept is double-quoted and followed by a dot,
		// with the schema first.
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
