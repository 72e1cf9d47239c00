/*
 * Streams query result rows into an Excel workbook, one spreadsheet row per processData call and
 * one column per attribute in attributeListIndex. The constructor creates the workbook and the
 * first sheet through createHeader, and builds per-column cell styles for euro currency numbers
 * and dates. processData then writes each value according to its attribute data type, handing
 * numbers, integers and styles to handleDataTypeNumber, handleDataTypeInteger and
 * handleNumericStyle. When the cumulative row count passes the per-sheet limit, a new numbered
 * sheet with its own header row is started. The finished workbook is read back through
 * getWorkBook.
 */
package com.branotia.metadataservice.logResultHandler;

import com.branotia.metadataservice.registry.GwAttributeDataType;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.widget.Date;
import com.branotia.transfer.model.widget.NumberBox;
import com.branotia.transfer.objects.CaseInsensitiveHashMap;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.streaming.SXSSFCreationHelper;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;

public class CallbackSimpleImpl implements CallbackInterface {

	protected  static final Logger log = LogManager.getLogger(CallbackSimpleImpl.class);

	/**
	 * Number shown in the current sheet's name; it starts at 1 and is incremented for each
	 * overflow sheet.
	 */
	protected int sheetNum = 1;
	protected static final int START_ROW = 1;
	/**
	 * Index of the next data row in the current sheet; row 0 holds the header, so data starts at
	 * START_ROW.
	 */
	protected int row = CallbackSimpleImpl.START_ROW;
	protected static final Integer XLSX_MAX_ROWS = 1000000;
	/**
	 * Total data rows received across all sheets; it is not reset when a new sheet begins.
	 */
	protected int count = 0;
	protected String title;
	protected String[] parmsArr;
	protected ArrayList<Attribute>attributeListIndex;
	protected String gwClassKeyColumn;
	protected MessageSource messageSource;
	protected Locale locale;
	protected SXSSFWorkbook workBook;
	protected SXSSFCreationHelper createHelper ;
	protected SXSSFSheet sheet;
	protected static final String DEFAULT_DATE_FORMAT="dd/MM/yyyy";
	protected static final String DEFAULT_TIME_FORMAT="HH:mm";
	/**
	 * Per column, the first cell that received the column style; later cells in that column copy
	 * that cell's style.
	 */
	protected SXSSFCell[] formats;
	/**
	 * Per column, the style built in the constructor, or null when the column needs no special
	 * format.
	 */
	protected XSSFCellStyle[] styles;

	@Autowired
	GwRegistry gwRegistry;

	public CallbackSimpleImpl (String title
			, String[] parmsArr
			,ArrayList<Attribute>attributeListIndex
			, String gwClassKeyColumn
			,MessageSource messageSource
			,Locale locale) throws Exception {

		this.title = title;
		this.parmsArr = parmsArr;
		this.attributeListIndex = attributeListIndex;
		this.gwClassKeyColumn = gwClassKeyColumn;
		this.messageSource=messageSource;
		this.locale=locale;

		// Streaming workbook that keeps a window of 100 rows in memory and flushes older rows to
		// temporary storage, so memory use stays bounded on large exports.
		workBook = new SXSSFWorkbook(100);
		sheet = createHeader(workBook
				, title
				, parmsArr
				,attributeListIndex
				, gwClassKeyColumn
				, this.sheetNum
				, locale);

		createHelper = (SXSSFCreationHelper) workBook.getCreationHelper();
		formats= new SXSSFCell[attributeListIndex.size()];
		styles = new XSSFCellStyle[attributeListIndex.size()];


		for (int j = 0; j < attributeListIndex.size(); j++) {
			Attribute a = attributeListIndex.get(j);
			String dataType=a.getDataType();

			if (dataType==null)
			{
				continue;
			}
			if (dataType.equals(GwAttributeDataType.NUMBER.name()))
			{
				if(!(a.getCtrlParam() instanceof NumberBox)) continue;

				NumberBox numberBox=(NumberBox)a.getCtrlParam();

				// Only currency columns in EUR get a style; every other number column keeps the
				// default format.
				if(!(numberBox.getNumberFormatType().equals("CURRENCY") && numberBox.getCurrencyCode().equals("EUR"))) continue;

				XSSFCellStyle currencyStyle = (XSSFCellStyle) workBook.createCellStyle();
				// Uses the built-in data format index 7.
				currencyStyle.setDataFormat(7);
				styles[j]=currencyStyle;
			}
			else if (dataType.equals(GwAttributeDataType.DATE.name()))

			{
				XSSFCellStyle dateTimeStyle=null;

				Date dateWidget =(Date)a.getCtrlParam();

				if (dateWidget!=null)
				{
					// With time handling on, the pattern joins the date and time formats with a
					// space, e.g. dd/MM/yyyy and HH:mm give dd/MM/yyyy HH:mm.
					if (dateWidget.getHandleTime()!=null && dateWidget.getHandleTime())
					{
						dateTimeStyle=(XSSFCellStyle) workBook.createCellStyle();
						dateTimeStyle.setDataFormat(createHelper.createDataFormat().getFormat(dateWidget.getFormat()+" "+dateWidget.getFormatTime()));
					}
					else
					{
						dateTimeStyle=(XSSFCellStyle) workBook.createCellStyle();
						dateTimeStyle.setDataFormat(createHelper.createDataFormat().getFormat(dateWidget.getFormat()));
					}
				}
				else
				{
					// Without a Date widget, the column falls back to the pattern m/d/yy h:mm.
					dateTimeStyle=(XSSFCellStyle) workBook.createCellStyle();
					dateTimeStyle.setDataFormat(createHelper.createDataFormat().getFormat("m/d/yy h:mm"));
				}

				styles[j]=dateTimeStyle;
			}

		}
	}

	@Override
	public void processData(CaseInsensitiveHashMap rstRowI) throws Exception {

		count++;
		// Each sheet holds XLSX_MAX_ROWS-2 = 999998 data rows, and the limit is multiplied by
		// sheetNum because count is cumulative: count 999999 exceeds 999998 and opens sheet 2, and
		// count 1999997 exceeds 1999996 and opens sheet 3.
		if(count> ((CallbackSimpleImpl.XLSX_MAX_ROWS-2)*(this.sheetNum))) {
			this.sheetNum++;
			sheet = createHeader(workBook
					, title
					, parmsArr
					,attributeListIndex
					, gwClassKeyColumn
					, this.sheetNum
					, locale);
			// Data on the new sheet starts right under its header row.
			row = CallbackSimpleImpl.START_ROW;
		}

		SXSSFRow dataRow = sheet.createRow(row++);
		int colNum = 0;

		for (int i = 0; i < attributeListIndex.size(); i++) {
			Attribute a = attributeListIndex.get(i);
			try {
				// A cell is created for every attribute, so a missing value leaves a blank cell
				// instead of shifting later columns.
				SXSSFCell cl = dataRow.createCell(colNum);
				// Values are written only when the attribute has a display column and the row
				// holds a non-null value under it.
				if (a.getColumnShow()!=null && rstRowI.get(a.getColumnShow())!=null)
				{

					String dataType=a.getDataType();

					if (dataType!=null)
					{
						if (dataType.equals(GwAttributeDataType.NUMBER.name()))
						{
							handleDataTypeNumber(a, cl,  i,  rstRowI)	;

						}
						else if (dataType.equals(GwAttributeDataType.INTEGER.name())) {
							handleDataTypeInteger( a,  cl, i, rstRowI);
						}
						else if (dataType.equals(GwAttributeDataType.DATE.name())) {

							// The date is read from getColumnName, while the presence check above
							// uses getColumnShow; the cell is made numeric and styled before the
							// date is stored.
							java.util.Date date=(java.util.Date)rstRowI.get(a.getColumnName());
							handleNumericStyle(a,cl,i);
							cl.setCellValue(date);
						}
						else
						{
							// For attributes with a control, importCSVWithoutDecoding chooses the
							// raw stored value under getColumnAliasStore over the display value;
							// either one is written as text.
							if (a.getCtrlType() !=null && a.getColumnName()!=null && !a.getColumnName().isEmpty()){
								if (a.getCtrlParam().getImportCSVWithoutDecoding()!=null && a.getCtrlParam().getImportCSVWithoutDecoding())
									cl.setCellValue(rstRowI.get(a.getColumnAliasStore()).toString());
								else

									cl.setCellValue(rstRowI.get(a.getColumnShow()).toString());
							}
							else {
								cl.setCellValue(rstRowI.get(a.getColumnShow()).toString());
							}
						}
					}
					else
					{
						// Attributes without a data type take the same text path as the unmatched
						// types above.
						if (a.getCtrlType() !=null && a.getColumnName()!=null && !a.getColumnName().isEmpty()){
							if (a.getCtrlParam().getImportCSVWithoutDecoding()!=null && a.getCtrlParam().getImportCSVWithoutDecoding())

								cl.setCellValue(rstRowI.get(a.getColumnAliasStore()).toString());

							else

								cl.setCellValue(rstRowI.get(a.getColumnShow()).toString());
						}
						else {
							cl.setCellValue(rstRowI.get(a.getColumnShow()).toString());
						}
					}
				}

			} catch (Exception e) {
				// A failing column is logged and skipped, so the rest of the row is still written.
				log.error(e.getMessage(),e);
			} finally {
				// Advanced for a failing column too, so later values in the row keep their columns.
				colNum++;
			}
		}

	}

	/**
	 * For joined columns, writes either the raw stored number as a double or the decoded display
	 * text, depending on importCSVWithoutDecoding. For other columns, writes the display value as
	 * a double, with the currency style when one was built.
	 */
	protected void handleDataTypeNumber(Attribute a, SXSSFCell cl, int i, CaseInsensitiveHashMap rstRowI)
	{

		if (a.getCtrlParam()!=null && a.getCtrlParam().hasJoinTable())
		{
			if (a.getCtrlParam().getImportCSVWithoutDecoding()!=null &&a.getCtrlParam().getImportCSVWithoutDecoding())
			{cl.setCellValue(((Number) rstRowI.get(a.getColumnAliasStore())).doubleValue());}
			else
			{
				cl.setCellValue(rstRowI.get(a.getColumnShow()).toString());
			}
		}
		else
		{
			if (styles[i]!=null)
			{
				handleNumericStyle(a, cl, i);
			}

			cl.setCellValue(((Number) rstRowI.get(a.getColumnShow())).doubleValue());
		}

	}


	/**
	 * Works like handleDataTypeNumber but stores int values; Number.intValue truncates, so a
	 * Double 3.7 is written as 3.
	 */
	protected void handleDataTypeInteger(Attribute a, SXSSFCell cl, int i, CaseInsensitiveHashMap rstRowI)
	{


		if (a.getCtrlParam()!=null &&a.getCtrlParam().hasJoinTable()) {
			if (a.getCtrlParam().getImportCSVWithoutDecoding()!=null &&a.getCtrlParam().getImportCSVWithoutDecoding())
				cl.setCellValue(((Number) rstRowI.get(a.getColumnAliasStore())).intValue());
			else

				cl.setCellValue(rstRowI.get(a.getColumnShow()).toString());
		}
		else {

			if (styles[i]!=null)
			{
				handleNumericStyle(a, cl, i);
			}

			cl.setCellValue(((Number) rstRowI.get(a.getColumnShow())).intValue());

		}

	}

	/**
	 * Creates a numbered sheet whose row 0 holds each attribute's name in list order, and returns
	 * it for the data rows that follow.
	 */
	public SXSSFSheet createHeader(SXSSFWorkbook workBook
			, String titolo
			, String[] parmsArr
			, ArrayList<Attribute> attributeListIndex
			, String gwClassKeyColumn
			, int sheetNum
			, Locale locale) throws Exception {

		int row = 0;
		int j = 0;

		int mtdatasize = attributeListIndex.size();
		// The title is uppercased and its underscores become spaces; titles over 27 characters are
		// cut to 28, so a 30-character title plus "(1)" yields a 31-character name.
		String sheetName = "" + titolo.replaceAll("_", " ").toUpperCase();
		if (sheetName.length() > 27) sheetName = sheetName.subSequence(0, 28).toString();
		sheetName = sheetName + "(" + sheetNum + ")";
		SXSSFSheet sheet = workBook.createSheet(sheetName);
		SXSSFRow headerRow = sheet.createRow(row++);
		int colNum = 0;

		for (j = 0; j < mtdatasize; j++) {
			Attribute attr = attributeListIndex.get(j);
			SXSSFCell cl = headerRow.createCell(colNum);
			colNum++;
			cl.setCellValue(attr.getName());
		}


		return sheet;
	}

	/**
	 * Marks the cell numeric and, when the column has a style, applies it; the first styled cell
	 * of each column is cached in formats, and later rows reuse its style.
	 */
	protected void handleNumericStyle(Attribute a, SXSSFCell cl, int i)
	{
		cl.setCellType(CellType.NUMERIC);

		if (styles[i]!=null )
		{
			if (formats[i]!=null)
			{
				cl.setCellStyle(formats[i].getCellStyle());
			}
			else
			{
				cl.setCellStyle(styles[i]);
				formats[i]=cl;
			}
		}
	}


	public  int getCount() {
		return count;
	}

	/**
	 * Changing count, sheetNum or row through these setters moves where the next row lands and
	 * when the next sheet begins.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public int getSheetNum() {
		return sheetNum;
	}

	public void setSheetNum(int sheetNum) {
		this.sheetNum = sheetNum;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String[] getParmsArr() {
		return parmsArr;
	}

	public void setParmsArr(String[] parmsArr) {
		this.parmsArr = parmsArr;
	}

	public ArrayList<Attribute> getAttributeListIndex() {
		return attributeListIndex;
	}

	public void setAttributeListIndex(ArrayList<Attribute> attributeListIndex) {
		this.attributeListIndex = attributeListIndex;
	}

	public String getGwClassKeyColumn() {
		return gwClassKeyColumn;
	}

	public void setGwClassKeyColumn(String gwClassKeyColumn) {
		this.gwClassKeyColumn = gwClassKeyColumn;
	}


	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public SXSSFWorkbook getWorkBook() {
		return workBook;
	}

	public void setWorkBook(SXSSFWorkbook workBook) {
		this.workBook = workBook;
	}

	public SXSSFSheet getSheet() {
		return sheet;
	}

	public void setSheet(SXSSFSheet sheet) {
		this.sheet = sheet;
	}




}
