/*
 * Lets the user draw links from file field names to object field names and keeps the result as a
 * stack of FieldMapping entries. The constructor copies the given mappings and sizes the tables.
 * createDialogArea then builds a three-column grid: the file table, a draw2d canvas holding one
 * PathFigure per link, and the object table. A press on a file row starts currentPath, mouse moves
 * drag its target anchor, and a press on an object row calls add, which replaces the draft with a
 * finished figure and pushes a mapping. Scroll and wheel listeners on both tables move the anchors
 * of every stored link to follow their rows, and the Undo and Delete buttons pop or remove
 * entries.
 */
package com.tibco.bw.palette.sfbulk.design.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.XYAnchor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseWheelListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class FieldMapperDialog extends Dialog {
	private String objectName;
	/**
	 * Set by a press on a file row and cleared by a canvas press or by any press on the object
	 * table; only while it is non-null can an object-row press complete a link.
	 */
	private Point sourcePosition;
	/**
	 * The link still being dragged, or null when none is in progress; its anchors are in canvas
	 * coordinates, with x 0 at the file side.
	 */
	private PathFigure currentPath;
	/**
	 * Root draw2d figure of the canvas; it is null until createDialogArea runs, so add and every
	 * listener depend on that having happened first.
	 */
	private Figure backgroundFigure;
	private Canvas canvas;

	private String[] fileFields;
	private String[] objectFields;
	
	/**
	 * Finished links, newest on top for Undo; while an entry is in the stack its path figure is
	 * expected to be a child of backgroundFigure.
	 */
	private Stack<FieldMapping> fieldMappings;
	
	/**
	 * Pixel size hints set by resizeTables; the lengths also serve as the limits for clamping link
	 * anchors when rows scroll out of view.
	 */
	private int fileFieldsTableWidth = 0;
	private int objectFieldsTableWidth = 0;

	private int fileFieldsTableLength = 0;
	private int objectFieldTableLength = 0;

	/**
	 * File field of the link picked by a click and shown green; links are matched by this text, so
	 * it stands for one link only if file field names are distinct.
	 */
	private String selectedPathSourceField;

	/**
	 * Copies the caller's mappings into a new stack, so pushes and pops here leave
	 * existingMappings alone, but the FieldMapping objects are shared and createDialogArea gives
	 * each of them a new path figure. Sizes are computed here, before any widget exists.
	 */
	public FieldMapperDialog(Stack<FieldMapping> existingMappings, Shell parentShell, String[] fileFields, String[] objectFields, String objectName) {
		super(parentShell);
		this.fieldMappings = new Stack<FieldMapping>();
		this.fieldMappings.addAll(existingMappings);
		this.fileFields = fileFields;
		this.objectFields = objectFields;
		this.objectName = objectName;
		resizeTables();
	}

	/**
	 * Height is 20 px per field, capped at 500. Both tables then take the larger height, so their
	 * rows and the canvas share one height. Example: 3 file fields and 40 object fields give 60
	 * and 500, and both become 500.
	 */
	private void resizeTables() {
		//Resize File Fields
		fileFieldsTableLength  = (this.fileFields.length*20 < 500) ? this.fileFields.length*20 : 500;
		// Only an empty array reaches 10 or less, since one field already gives 20; it gets 50 so
		// the table still shows.
		if (fileFieldsTableLength <= 10){
			fileFieldsTableLength = 50;
		}
		//Resize Object Fields Table
		objectFieldTableLength = (this.objectFields.length*20 < 500) ? this.objectFields.length*20 : 500;
		if (objectFieldTableLength <= 10){
			objectFieldTableLength = 50;
		}
		//Overall Table length
		if (fileFieldsTableLength > objectFieldTableLength){
			objectFieldTableLength = fileFieldsTableLength;
		}else{
			fileFieldsTableLength = objectFieldTableLength;
		}

		// File Fields table width
		for (String fileField : fileFields) {
			if (fileField.length() > fileFieldsTableWidth){
				fileFieldsTableWidth = fileField.length();
			}
		}
		// Width is 8 px per character of the longest name, capped at 300 and raised to 110 below
		// 105. Example: a longest name of 12 characters gives 96, which becomes 110, while 20
		// characters gives 160.
		fileFieldsTableWidth = ((fileFieldsTableWidth*8) < 300) ? (fileFieldsTableWidth*8) : 300; 
		if (fileFieldsTableWidth < 105){
			fileFieldsTableWidth = 110;
		}

		// Object Fields Table Width
		for (String objectField : objectFields) {
			if (objectField.length() > objectFieldsTableWidth){
				objectFieldsTableWidth = objectField.length();
			}
		}
		objectFieldsTableWidth = ((objectFieldsTableWidth*8) < 300) ? (objectFieldsTableWidth*8): 300;
		if (objectFieldsTableWidth < 105){
			objectFieldsTableWidth = 110;
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		final Composite mainPanel = (Composite) super.createDialogArea(parent);
		Decorations decorations = new Decorations(mainPanel, SWT.NO_TRIM);
		decorations.setLayoutData(new GridData(GridData.FILL_BOTH));
		decorations.setLayout(new FillLayout());
		// A bold copy of the current font for the headers; it is created by hand, so it must be
		// disposed by hand.
		FontData fontData = decorations.getFont().getFontData()[0];
		final Font font = new Font(mainPanel.getDisplay(),
				new FontData(fontData.getName(), fontData.getHeight(),
						SWT.BOLD));
		// Disposing the font together with mainPanel frees the native resource exactly when the
		// dialog area goes away.
		mainPanel.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				font.dispose();
			}
		});

		Label fieldMapperLabel = new Label (decorations, SWT.CENTER | SWT.CENTER);
		fieldMapperLabel.setText("Field Mapper maps the fields from the file to the fields of the salesforce object");
		fieldMapperLabel.setFont(font);

		final Composite shell = new Composite(mainPanel, SWT.BORDER);
		shell.setSize(550, 500);
		shell.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		// Three columns: file side, canvas, object side. The header labels fill the first row, the
		// two tables and the canvas the second, and the button group starts the third.
		shell.setLayout(new GridLayout(3, false));

		Label fileLabel = new Label(shell, SWT.NONE);
		fileLabel.setText("File Fields");
		fileLabel.setFont(font);
		fileLabel.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		fileLabel.setLayoutData(GridDataFactory.swtDefaults().align(SWT.BEGINNING, SWT.TOP).hint(fileFieldsTableWidth, 20).create());

		// The middle column gets what is left of 600 px after both table widths, with 200 as the
		// floor. Example: widths 160 and 110 leave 330; widths 300 and 300 leave 0, so 200 is
		// used.
		final int canvasWidth = (600 - fileFieldsTableWidth - objectFieldsTableWidth) <= 200 ? 200: (600 - fileFieldsTableWidth - objectFieldsTableWidth);
		Label canvasLabel = new Label(shell, SWT.NONE);
		canvasLabel.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		canvasLabel.setLayoutData(GridDataFactory.swtDefaults().align(SWT.BEGINNING, SWT.TOP).hint(canvasWidth, 20).create());

		Label objectLabel = new Label(shell, SWT.NONE);
		// String.valueOf turns a null objectName into the text "null" instead of throwing.
		String labelText = new StringBuilder(String.valueOf(objectName)).append(" Object Fields").toString();
		int labelLength = labelText.length();
		objectLabel.setText(labelText);

		objectLabel.setFont(font);
		objectLabel.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		objectLabel.setLayoutData(GridDataFactory.swtDefaults().align(SWT.BEGINNING, SWT.TOP).hint(labelLength*8, 20).create());
		// From here on the object table width follows the header text at 8 px per character, e.g.
		// a 21-character label gives 168, replacing the value from resizeTables; canvasWidth above
		// was computed with the earlier value.
		objectFieldsTableWidth = labelLength*8;
		// ***********File Fields Table

		final Table fileFieldTable = new Table(shell, SWT.BORDER | SWT.V_SCROLL);
		fileFieldTable.setLinesVisible(true);
		fileFieldTable.setHeaderVisible(true);

		fileFieldTable.setLayoutData(GridDataFactory.swtDefaults().align(SWT.BEGINNING, SWT.TOP).hint(fileFieldsTableWidth, fileFieldsTableLength).create());

		TableColumn fileFieldColumn = new TableColumn(fileFieldTable, SWT.NONE);
		fileFieldColumn.setText("File Fields");

		for (String fileField : fileFields) {
			TableItem item = new TableItem(fileFieldTable, SWT.NONE);
			item.setText(0, fileField);
		}

		// The column is fixed at 300 px whatever width hint the table itself got.
		fileFieldTable.getColumn(0).setWidth(300);

		// Moves the file end of every stored link to its row's current y. Each mapping is popped,
		// re-anchored and collected, and then all are put back. A row inside 0..length+20 gets
		// y+5, so a row at y 40 gives 45; a row above the top is pinned at 5, and one below at
		// length+20.
		fileFieldTable.addMouseWheelListener(new MouseWheelListener() {

			@Override
			public void mouseScrolled(MouseEvent e) {
				List<FieldMapping> poppedMappings = new ArrayList<FieldMapping>();
				while (!fieldMappings.isEmpty()){
					FieldMapping poppedMapping = fieldMappings.pop();
					PathFigure figure = poppedMapping.getPathFigure();
					int sourceIndex = figure.getSourceIndex();
					TableItem item = fileFieldTable.getItem(sourceIndex);
					int yPoint = item.getBounds().y;
					// The row is found by the index saved on the figure when the link was made,
					// not by its text.
					if (yPoint >= 0 && yPoint <= fileFieldsTableLength+20){
						figure.setSourceAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(0, yPoint +5)));
						figure.repaint();
					}else if (yPoint < 0){
						figure.setSourceAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(0, 5)));
						figure.repaint();
					}else{
						figure.setSourceAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(0, fileFieldsTableLength+20)));
						figure.repaint();
					}
					poppedMappings.add(poppedMapping);
				}
				fieldMappings.addAll(poppedMappings);
			}
		});
		// keep the link anchors in place when the file field table scrolls
		ScrollBar advRedirectBar = fileFieldTable.getVerticalBar();
		if (advRedirectBar != null) {
			advRedirectBar.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					List<FieldMapping> poppedMappings = new ArrayList<FieldMapping>();
					// Same re-anchoring as the wheel listener, except that rows above the top are
					// pinned at y 0 rather than 5.
					while (!fieldMappings.isEmpty()){
						FieldMapping poppedMapping = fieldMappings.pop();
						PathFigure figure = poppedMapping.getPathFigure();
						int sourceIndex = figure.getSourceIndex();
						TableItem item = fileFieldTable.getItem(sourceIndex);
						int yPoint = item.getBounds().y;
						if (yPoint >= 0 && yPoint <= fileFieldsTableLength+20){
							figure.setSourceAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(0, yPoint +5)));
							figure.repaint();
						}else if (yPoint < 0){
							figure.setSourceAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(0, 0)));
							figure.repaint();
						}else{
							figure.setSourceAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(0, fileFieldsTableLength+20)));
							figure.repaint();
						}
						poppedMappings.add(poppedMapping);
					}
					fieldMappings.addAll(poppedMappings);
				}
			});
		}

		// add drag capability to file field table
		fileFieldTable.addListener(SWT.MouseDown, new Listener() {
			public void handleEvent(Event event) {
				Point pt = new Point(event.x, event.y);
				FieldMapping matchedMapping = null;
				// getItem returns null for a press below the last row, which ends the handler
				// without starting a link.
				TableItem item = fileFieldTable.getItem(pt);
				if (item == null) {
					return;
				}
				int i = fileFieldTable.indexOf(item);
				Rectangle rect = item.getBounds(0);
				// Only a press inside the first cell of a row starts a link.
				if (rect.contains(pt)) {

					// Starting from a file field that is already linked drops its old mapping and
					// line first, so pressing a file row never leaves two links on that field.
					for (FieldMapping fm: fieldMappings){
						if (fm.getFileField().equals(item.getText())){
							matchedMapping = fm;
							break;
						}
					}

					if (matchedMapping != null){
						fieldMappings.remove(matchedMapping);
						backgroundFigure.remove(matchedMapping
								.getPathFigure());
					}

					// A draft left from an earlier press is discarded, so at most one currentPath
					// is on the canvas.
					if (currentPath != null) {
						backgroundFigure.remove(currentPath);
					}
					sourcePosition = pt;

					//Create a line starting from where the user clicks.
					currentPath = new PathFigure();
					currentPath.setSourceField(item.getText());
					currentPath.setSourceIndex(i);
					// Both anchors start at canvas x 0, at the y of the press; the table's event y
					// is used directly as a canvas y.
					currentPath.setSourceAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(0,
							event.y)));
					currentPath.setTargetAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(0,
							pt.y)));
					backgroundFigure.add(currentPath);
				}
			}
		});

		// Add mouse move listener
		fileFieldTable.addMouseMoveListener(new MouseMoveListener() {
			public void mouseMove(MouseEvent e) {
				// While the pointer is still over the file table, the draft end stays on the
				// canvas's left edge at x 0 and only follows the pointer's y.
				if (currentPath != null) {
					((XYAnchor)currentPath.getTargetAnchor()).setLocation(new org.eclipse.draw2d.geometry.Point(0, e.y));
				}
			}
		});

		// Now, let's initialize the canvas for drawing
		canvas = new Canvas(shell, SWT.NONE);
		canvas.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		// The LightweightSystem paints backgroundFigure and its children onto the SWT canvas and
		// passes canvas mouse events to them, which is how link figures receive presses.
		LightweightSystem lightweightSystem = new LightweightSystem(canvas);
		backgroundFigure = new BaseFigure();
		lightweightSystem.setContents(backgroundFigure);

		// Add mouse move listener
		canvas.addMouseMoveListener(new MouseMoveListener() {
			public void mouseMove(MouseEvent e) {
				// x is clamped 5 px inside the right edge, so the draft line never runs past the
				// canvas; a 330-wide canvas stops it at 325.
				if (currentPath != null) {
					((XYAnchor)currentPath.getTargetAnchor()).setLocation(new org.eclipse.draw2d.geometry.Point(e.x > canvas.getSize().x-5 ? canvas.getSize().x-5 : e.x, e.y));
				}
			}
		});

		// Clicking on the canvas cancels the link being drawn
		canvas.addListener(SWT.MouseDown, new Listener() {
			public void handleEvent(Event event) {
				// sourcePosition is cleared as well, so a later object-row press cannot complete
				// the cancelled link.
				if (currentPath != null) {
					backgroundFigure.remove(currentPath);
					currentPath = null;
					sourcePosition = null;
				}
			}
		});
		// Height takes the larger table length, which equals both after resizeTables, and the
		// negative indent shifts the canvas 30 px toward the file table.
		final GridData canvasData = new GridData();
		canvasData.verticalAlignment = SWT.FILL;
		canvasData.horizontalAlignment = SWT.FILL;
		canvasData.widthHint = canvasWidth;
		canvasData.heightHint =  (fileFieldsTableLength > objectFieldTableLength) ? fileFieldsTableLength : objectFieldTableLength;
		canvasData.horizontalIndent = -30;
		canvas.setLayoutData(canvasData);

		// **************Object Fields table
		final Table objectFieldTable = new Table(shell, SWT.BORDER | SWT.V_SCROLL);
		objectFieldTable.setLinesVisible(true);
		objectFieldTable.setHeaderVisible(true);

		objectFieldTable.setLayoutData(GridDataFactory.swtDefaults().align(SWT.BEGINNING, SWT.TOP).hint(objectFieldsTableWidth, objectFieldTableLength).indent(0, 0).create());

		TableColumn column = new TableColumn(objectFieldTable, SWT.NONE);
		column.setText("Object Fields");

		canvas.redraw();

		for (String objectField : objectFields) {
			TableItem item = new TableItem(objectFieldTable, SWT.NONE);
			item.setText(0, objectField);
		}

		objectFieldTable.getColumn(0).setWidth(300);
		
		// keep the link anchors in place when the object field table scrolls
		ScrollBar objectFieldTableBar = objectFieldTable.getVerticalBar();
		if (objectFieldTableBar != null) {
			objectFieldTableBar.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					List<FieldMapping> poppedMappings = new ArrayList<FieldMapping>();
					// Object-side version of the re-anchoring: x sits 5 px inside the canvas's
					// live right edge, and y follows the target row, pinned at 0 above the top and
					// at length+20 below.
					while (!fieldMappings.isEmpty()){
						FieldMapping poppedMapping = fieldMappings.pop();
						PathFigure figure = poppedMapping.getPathFigure();
						int targetIndex = figure.getTargetIndex();
						TableItem item = objectFieldTable.getItem(targetIndex);
						int yPoint = item.getBounds().y;
						if (yPoint >= 0 && yPoint <= objectFieldTableLength+20){
							figure.setTargetAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(canvas.getSize().x-5, yPoint+5)));
							figure.repaint();
						}else if (yPoint < 0){
							figure.setTargetAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(canvas.getSize().x-5, 0)));
							figure.repaint();
						}else{
							figure.setTargetAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(canvas.getSize().x-5, objectFieldTableLength+20)));
							figure.repaint();
						}
						poppedMappings.add(poppedMapping);
					}
					fieldMappings.addAll(poppedMappings);
				}
			});
		}

		// Wheel counterpart of the object-side scroll-bar listener above, with the same clamping
		// of the target anchors.
		objectFieldTable.addMouseWheelListener(new MouseWheelListener() {

			@Override
			public void mouseScrolled(MouseEvent e) {
				List<FieldMapping> poppedMappings = new ArrayList<FieldMapping>();
				while (!fieldMappings.isEmpty()){
					FieldMapping poppedMapping = fieldMappings.pop();
					PathFigure figure = poppedMapping.getPathFigure();
					int targetIndex = figure.getTargetIndex();
					TableItem item = objectFieldTable.getItem(targetIndex);
					int yPoint = item.getBounds().y;
					if (yPoint >= 0 && yPoint <= objectFieldTableLength+20){
						figure.setTargetAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(canvas.getSize().x-5, yPoint+5)));
						figure.repaint();
					}else if (yPoint < 0){
						figure.setTargetAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(canvas.getSize().x-5, 0)));
						figure.repaint();
					}else{
						figure.setTargetAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(canvas.getSize().x-5, objectFieldTableLength+20)));
						figure.repaint();
					}
					poppedMappings.add(poppedMapping);
				}
				fieldMappings.addAll(poppedMappings);
			}
		});

		// Add mouse move listener
		objectFieldTable.addMouseMoveListener(new MouseMoveListener() {
			public void mouseMove(MouseEvent event) {
				// Over the object table the draft end jumps to the canvas's right edge, but only
				// while the pointer is inside a row's first cell; elsewhere it keeps its last
				// position.
				if (currentPath != null) {
					Point pt = new Point(event.x, event.y);
					TableItem item = objectFieldTable.getItem(pt);
					if (item == null) {
						return;
					}
					Rectangle rect = item.getBounds(0);
					if (rect.contains(pt)) {
						((XYAnchor)currentPath.getTargetAnchor()).setLocation(new org.eclipse.draw2d.geometry.Point(canvas.getSize().x-5, event.y));
					}
				}
			}
		});

		// add drop capability to object field table
		objectFieldTable.addListener(SWT.MouseDown, new Listener() {
			public void handleEvent(Event event) {
				// The finally block clears sourcePosition on every press, the early return
				// included, so a press that misses a row ends the chance to complete the draft;
				// the draft line stays drawn until a file press or a canvas press removes it.
				try{
					Point pt = new Point(event.x, event.y);
					TableItem item = objectFieldTable.getItem(pt);
					if (item == null) {
						return;
					}
					int i = objectFieldTable.indexOf(item);
					Rectangle rect = item.getBounds(0);
					if (rect.contains(pt)) {
						// A non-null sourcePosition means a file press set currentPath and nothing
						// has cancelled it since, which add relies on.
						if (sourcePosition != null) {
							currentPath.setTargetIndex(i);
							add(currentPath.getSourceField(), item.getText());
						}
					}
				}finally {
					sourcePosition = null;
				}
			}
		});

		//Render the links from the field mappings
		for (final FieldMapping existingMapping : fieldMappings){
			PathFigure figure = new PathFigure();
			final String sourceField = existingMapping.getFileField();
			figure.addMouseListener(new MouseListener() {

				@Override
				public void mouseReleased(org.eclipse.draw2d.MouseEvent me) {
				}

				@Override
				public void mousePressed(org.eclipse.draw2d.MouseEvent me) {
					// Pressing the selected link again deselects it and turns it black; pressing
					// another link selects it, turns it green and blackens the rest through
					// unsetOtherPath.
					if (selectedPathSourceField != null && selectedPathSourceField.equals(sourceField)){
						Display display = Display.getCurrent();
						Color color = display.getSystemColor(SWT.COLOR_BLACK);
						figure.setForegroundColor(color);
						selectedPathSourceField = null;
					}else{
						selectedPathSourceField = sourceField;
						unsetOtherPath();
						Display display = Display.getCurrent();
						Color color = display.getSystemColor(SWT.COLOR_GREEN);
						figure.setForegroundColor(color);
					}
				}

				@Override
				public void mouseDoubleClicked(org.eclipse.draw2d.MouseEvent me) {
				}
			});
			TableItem fileFieldItem = null;
			for (TableItem tableItem: fileFieldTable.getItems()){
				if (tableItem.getText().equals(existingMapping.getFileField())){
					fileFieldItem = tableItem;
					break;
				}
			}
			TableItem objectFieldItem = null;
			for (TableItem tableItem: objectFieldTable.getItems()){
				if (tableItem.getText().equals(existingMapping.getObjectField())){
					objectFieldItem = tableItem;
					break;
				}
			}
			int sourceIndex = fileFieldTable.indexOf(fileFieldItem);
			int targetIndex = objectFieldTable.indexOf(objectFieldItem);
			figure.setSourceIndex(sourceIndex);
			figure.setTargetIndex(targetIndex);
			// The canvas has no size before shell.pack(), so the right-hand x comes from layout
			// hints. Example: widthHint 330, file width 160 and object width 168 give
			// 330+160-168+10 = 332, so the anchor x is 357.
			int targetWidth = canvasData.widthHint + fileFieldsTableWidth - objectFieldsTableWidth + 10;
			int sourceYPoint = fileFieldItem.getBounds().y;
			int targetYPoint = objectFieldItem.getBounds().y;
			// y is clamped the same way as in the scroll listeners: y+5 inside the visible range,
			// 0 above it, and length+20 below it.
			if (targetYPoint >= 0 && targetYPoint <= objectFieldTableLength+20){
				figure.setTargetAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(targetWidth+25, targetYPoint+5)));
			}else if (targetYPoint < 0){
				figure.setTargetAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(targetWidth+25, 0)));
			}else{
				figure.setTargetAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(targetWidth+25, objectFieldTableLength+20)));
			}
			if (sourceYPoint >= 0 && sourceYPoint <= fileFieldsTableLength+20){
				figure.setSourceAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(0, sourceYPoint +5)));
			}else if (sourceYPoint < 0){
				figure.setSourceAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(0, 0)));
			}else{
				figure.setSourceAnchor(new XYAnchor(new org.eclipse.draw2d.geometry.Point(0, fileFieldsTableLength+20)));
			}
			// The new figure replaces any figure the mapping held before, so later Undo, Delete
			// and scroll handling act on this one.
			existingMapping.setPathFigure(figure);
			backgroundFigure.add(figure);
		}

		// Adding the undo and delete operations
		final Composite buttonGroup = new Composite(shell, SWT.NONE);
		buttonGroup.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		// Two equal-width columns, one for each button.
		GridLayout layout = new GridLayout(2, true);
		buttonGroup.setLayout(layout);
		Button undoLinkButton = new Button(buttonGroup, SWT.PUSH);
		undoLinkButton.setText("Undo Link");
		undoLinkButton.setToolTipText("Undo Last Link");
		undoLinkButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Undo removes the newest entry on the stack together with its line; with nothing
				// left it does nothing.
				if (fieldMappings.isEmpty()) {
					return;
				}
				FieldMapping deletedMapping = fieldMappings.pop();
				deletedMapping.getPathFigure().setVisible(false);
				backgroundFigure.remove(deletedMapping.getPathFigure());
			}
		});
		Button deleteLinkButton = new Button(buttonGroup, SWT.PUSH);
		deleteLinkButton.setText("Delete Link");
		deleteLinkButton.setToolTipText("Delete Selected Link");
		deleteLinkButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FieldMapping removedFieldMapping = null;
				// Removes the first mapping whose file field equals the selected one. With no
				// selection nothing matches, removedFieldMapping stays null, and
				// Stack.remove(null) leaves the stack unchanged.
				for (FieldMapping fieldMapping : fieldMappings){
					if (fieldMapping.getFileField().equals(selectedPathSourceField)){
						fieldMapping.getPathFigure().setVisible(false);
						removedFieldMapping = fieldMapping;
						backgroundFigure.remove(fieldMapping.getPathFigure());
						break;
					}
				}
				fieldMappings.remove(removedFieldMapping);
			}
		});

		shell.pack();

		return shell;
	}

	/**
	 * Turns the draft into a finished link; it needs currentPath set and createDialogArea already
	 * run. A new PathFigure takes the draft's anchors and row indexes, gets the same
	 * click-to-select handling as restored links, and is pushed as a FieldMapping. The target
	 * field is not checked against earlier mappings.
	 */
	public void add(String sourceField, String targetField) {
		backgroundFigure.remove(currentPath);
		PathFigure figure = new PathFigure();
		// The anchor objects are passed by reference, not copied, so the new figure ends exactly
		// where the draft's ends last were.
		figure.setSourceAnchor(currentPath.getSourceAnchor());
		figure.setTargetAnchor(currentPath.getTargetAnchor());
		figure.setSourceIndex(currentPath.getSourceIndex());
		figure.setTargetIndex(currentPath.getTargetIndex());
		figure.addMouseListener(new MouseListener() {
			@Override
			public void mouseDoubleClicked(org.eclipse.draw2d.MouseEvent me) {
			}
			@Override
			public void mousePressed(org.eclipse.draw2d.MouseEvent me) {
				if (selectedPathSourceField != null && selectedPathSourceField.equals(sourceField)){
					Display display = Display.getCurrent();
					Color color = display.getSystemColor(SWT.COLOR_BLACK);
					figure.setForegroundColor(color);
					selectedPathSourceField = null;
				}else{
					selectedPathSourceField = sourceField;
					unsetOtherPath();
					Display display = Display.getCurrent();
					Color color = display.getSystemColor(SWT.COLOR_GREEN);
					figure.setForegroundColor(color);
				}

			}
			@Override
			public void mouseReleased(org.eclipse.draw2d.MouseEvent me) {
			}
		});
		backgroundFigure.add(figure);
		FieldMapping fieldMapping = new FieldMapping(figure, sourceField, targetField);
		fieldMappings.push(fieldMapping);
		// Clearing currentPath ends the draft; when called from the object-table press, that
		// listener's finally block clears sourcePosition.
		currentPath = null;
	}

	/**
	 * Blackens every link whose file field differs from selectedPathSourceField; when the
	 * selection is null, every link is blackened.
	 */
	private void unsetOtherPath(){
		for (FieldMapping field: fieldMappings){
			if (!field.getFileField().equals(selectedPathSourceField)){
				Display display = Display.getCurrent();
				Color color = display.getSystemColor(SWT.COLOR_BLACK);
				field.getPathFigure().setForegroundColor(color);
			}
		}
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Field Mapper");
	}

	/**
	 * Returns the dialog's own stack, not a copy, so the caller sees the results of Undo and
	 * Delete, and any change the caller makes reaches the dialog.
	 */
	public Stack<FieldMapping> getFieldMappings() {
		return fieldMappings;
	}
}
