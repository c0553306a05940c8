/*
 * Draws a 15-body birth chart as one of three Indian chart layouts, onto the canvas of an
 * ImageView. Callers supply data through one of two setData overloads: sidereal longitudes in
 * degrees, or sign indices that already fit 0-11. Either overload fills planetPositions and
 * lagnaRashi, which the draw methods then read. onDraw picks the layout from the static
 * HoroscopeActivity.chartStyle and takes colours, language and logging from static MainActivity
 * fields on every pass. Each layout works the same way: it fills a 12-entry string array, one slot
 * per chart cell, and draws each slot at a fixed position in the grid.
 */
package com.cyrotro.odiacalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class HoroscopeImageView extends ImageView
{
    /**
     * These values are compared against HoroscopeActivity.chartStyle in onDraw; any other value
     * falls back to the East Indian layout.
     */
    public static final int CHART_STYLE_EAST_INDIAN = 0;
    public static final int CHART_STYLE_SOUTH_INDIAN = 1;
    public static final int CHART_STYLE_NORTH_INDIAN = 2;

    Context                 _context                 = null;
    Paint paintLine     = new Paint();
    Paint paintLabel    = new Paint();
    Paint paintText     = new Paint();
    int   width         = 0;
    int   height        = 0;
    /**
     * Margins are raw pixels, not dp, and are applied on both sides, so the chart spans width - 60
     * by height - 120 pixels.
     */
    int   horizMargin   = 30;
    int   vertMargin    = 60;
    /**
     * Only the longitude overload of setData fills this list; the East Indian layout reads it for
     * the extra Moon text in the centre.
     */
    ArrayList<Double> planetLongitudes = new ArrayList<Double>();

    /**
     * Both name arrays run parallel to planetPositions, one entry per index; MainActivity.language
     * 0 picks this array, and any other value picks planetNamesEn.
     */
    String[]       planetNamesOr = {"ra", "ca", "ma", "bu", "bR", "Su", "Sa", "rA", "ke", "yu", "ne", "plu", "gu", "maN ", "la"};
    String[]       planetNamesEn = {"Su", "Mo", "Ma", "Me", "Ju", "Ve", "Sa", "Ra", "Ke", "Ur", "Np", "Pl", "Gl", "Mn", "As"};
    /**
     * Holds one sign index (0-11) per body, and the draw methods use it as an index into the
     * 12-slot cell array. The default all-zero array of length 15 passes the length checks in the
     * draw methods.
     */
    private int[] planetPositions = new int[15];
    /**
     * Sign index of the ascendant. In the two fixed-sign layouts it sets the house numbers; in the
     * North Indian layout it sets which sign sits in each house.
     */
    private int lagnaRashi = 0;
    private boolean displayWesternPlanets = false;
    /**
     * True after the longitude overload of setData and false after the int[] overload; it decides
     * whether the centre Moon text is drawn.
     */
    private boolean isRashiChakra = true;
    private final int LABEL_TEXT_SIZE = 20;
    private final int NORMAL_TEXT_SIZE = 18;
    private final int LINE_STROKE_WIDTH = 2;

    public HoroscopeImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        _context = context;

        paintLine.setColor(Color.BLACK);
        paintText.setColor(Color.BLUE);
        paintLabel.setColor(Color.RED);

        // Converts 2 dp, 20 sp and 18 sp into device pixels through the display metrics, so lines
        // and text keep the same physical size on any screen density. The results are truncated to
        // int.
        int lineWidth = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, LINE_STROKE_WIDTH, getResources().getDisplayMetrics());

        paintLine.setStrokeWidth(lineWidth);
        paintText.setStrokeWidth(lineWidth);
        paintLabel.setStrokeWidth(lineWidth);

        int labelSize = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SIZE, getResources().getDisplayMetrics());
        int textSize = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP, NORMAL_TEXT_SIZE, getResources().getDisplayMetrics());

        paintLabel.setTextSize(labelSize);
        paintText.setTextSize(textSize);

        paintText.setTypeface(HoroscopeActivity.fontOriya);
        paintLabel.setTypeface(HoroscopeActivity.fontOriyaHeading);

        // Before layout these measured sizes are normally 0, so each draw method reads getWidth
        // and getHeight again.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    /**
     * The flag is read only while drawing, so a change shows up on the next onDraw.
     */
    public void setWesternPlanetsDisplayOption( final boolean displayWesternPlanets)
    {
        if( displayWesternPlanets)
        {
            this.displayWesternPlanets = true;
        }
        else
        {
            this.displayWesternPlanets = false;
        }
    }

    /**
     * Expects exactly 15 longitudes in degrees with the ascendant last; a list of any other size
     * is ignored and the previous data stays. The list is stored by reference, not copied.
     */
    public void setData( ArrayList<Double> planetLongitudes)
    {
        if( planetLongitudes.size() != 15)
        {
            if( MainActivity.LOGGING)
            {
                Log.e(MainActivity.LOGTAG, "HoroscopeImageView: setData: Planet Longitudes Array size "+planetLongitudes.size() + " is less than 10");
            }
            return;
        }

        this.planetLongitudes = planetLongitudes;

        // Truncating degrees/30 gives the sign index; for example, an ascendant at 95.5 gives
        // 95.5/30 = 3.18, so lagnaRashi is 3.
        lagnaRashi = (int)( planetLongitudes.get( planetLongitudes.size() - 1)/30);

        // Only indices 0-13 are written here; index 14 keeps its earlier value, because the
        // ascendant is carried in lagnaRashi instead.
        for( int i = 0; i < this.planetLongitudes.size() - 1; i++)
        {
            planetPositions[i] = (int)( this.planetLongitudes.get( i)/30);
        }

        isRashiChakra = true;
    }

    /**
     * Takes sign indices that must already lie in 0-11, with the ascendant's sign last; the array
     * is kept by reference. A zero-length array throws on the index below.
     */
    public void setData( int[] planetPositions)
    {
        this.planetPositions = planetPositions;
        this.lagnaRashi = planetPositions[ planetPositions.length - 1];

        isRashiChakra = false;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // The style is read from static state on each draw, so a style change needs only a redraw
        // of this view.
        switch( HoroscopeActivity.chartStyle)
        {
            case CHART_STYLE_EAST_INDIAN:
                drawChartEastIndian( canvas);
                break;
            case CHART_STYLE_SOUTH_INDIAN:
                drawChartSouthIndian( canvas);
                break;
            case CHART_STYLE_NORTH_INDIAN:
                drawChartNorthIndian( canvas);
                break;

            default:
                drawChartEastIndian( canvas);
        }

    }

    /**
     * Draws a 3x3 grid whose four corner cells are split diagonally into two triangles each,
     * giving 12 cells around an empty centre. Each cell is tied to one fixed sign index, and its
     * leading number is the house counted from the ascendant.
     */
    public void drawChartEastIndian( Canvas canvas)
    {
        width = getWidth();
        height = getHeight();

        if( MainActivity.LOGGING)
        {
            Log.v(MainActivity.LOGTAG, "HoroscopeImageView: drawChartEastIndian: Drawing the Horoscope: Width = "+width+", Height = "+height);
        }

// Set the background color...
        canvas.drawColor(ContextCompat.getColor(_context, MainActivity.theme_backgrounds[MainActivity.theme]));
        // Colours come from the current theme on every draw, which overrides the colours set in
        // the constructor.
        paintText.setColor(ContextCompat.getColor(_context, MainActivity.theme_heading_font_color[MainActivity.theme]));
        paintLabel.setColor(ContextCompat.getColor(_context, MainActivity.theme_special_day_font_color[MainActivity.theme]));
        paintLine.setColor(ContextCompat.getColor(_context, MainActivity.theme_heading_font_color[MainActivity.theme]));

        // Checks only the length; the values themselves are later used as array indices.
        if( this.planetPositions.length < 15)
        {
            if( MainActivity.LOGGING)
            {
                Log.e(MainActivity.LOGTAG, "HoroscopeImageView: drawChartEastIndian: Wrong no of planet longitudes = "+planetLongitudes.size()+", returning...");
            }
            return;
        }

        // Splits the area inside the margins into thirds. For example, with height 720, the inner
        // height is 600, so the lines fall at y = 260 and 460 and the grid ends at y = 660.
        int firstHLineY = vertMargin + (height - 2*vertMargin)/3;
        int secondHLineY = vertMargin + 2*(height - 2*vertMargin)/3;
        int firstVLineX = horizMargin + (width - 2*horizMargin)/3;
        int secondVLineX = horizMargin + 2*(width - 2*horizMargin)/3;
        int startPointY = vertMargin;
        int endPointY = height - vertMargin;
        int startPointX = horizMargin;
        int endPointX = width - horizMargin;

        //Draw the horoscope sqaure...
        canvas.drawLine(  firstVLineX, startPointY, firstVLineX, endPointY, paintLine);
        canvas.drawLine( secondVLineX, startPointY,  secondVLineX, endPointY, paintLine);
        canvas.drawLine( startPointX, firstHLineY, endPointX, firstHLineY, paintLine);
        canvas.drawLine( startPointX, secondHLineY, endPointX, secondHLineY, paintLine);
        // These four diagonals run from the outer corners to the inner grid corners and split each
        // corner cell into two triangles.
        canvas.drawLine( startPointX, startPointY, firstVLineX, firstHLineY, paintLine);
        canvas.drawLine( startPointX, endPointY, firstVLineX, secondHLineY, paintLine);
        canvas.drawLine( endPointX, endPointY, secondVLineX, secondHLineY, paintLine);
        canvas.drawLine( endPointX, startPointY, secondVLineX, firstHLineY, paintLine);

        canvas.drawLine( startPointX, startPointY, startPointX, endPointY, paintLine);
        canvas.drawLine( startPointX, endPointY, endPointX, endPointY, paintLine);
        canvas.drawLine( endPointX, startPointY, endPointX, endPointY, paintLine);
        canvas.drawLine( startPointX, startPointY, endPointX, startPointY, paintLine);

        // Cell centres are the midpoints between lines. marginTextX and marginTextY are a quarter
        // of the first cell's size and shift text left, or toward one triangle of a split cell.
        int firstColumnCenterX = horizMargin + (firstVLineX - horizMargin)/2;
        int secondColumnCenterX = firstVLineX + (secondVLineX - firstVLineX)/2;
        int thirdColumnCenterX = secondVLineX + (endPointX - secondVLineX)/2;
        int firstRowCenterY = vertMargin + (firstHLineY - vertMargin)/2;
        int secondRowCenterY = firstHLineY + (secondHLineY - firstHLineY)/2;
        int thirdRowCenterY = secondHLineY + (endPointY - secondHLineY)/2;
        int marginTextX = (firstVLineX - horizMargin)/4;
        int marginTextY = (firstHLineY - vertMargin)/4;

        String[] planetContainerArray = new String[12];

        // The cell label is (i - lagnaRashi) mod 12 + 1. For example, with lagnaRashi 3, cell 3 is
        // labelled 1 and cell 0 is labelled 0 + 12 - 3 + 1 = 10.
        for( int i = 0; i < 12; i++)
        {
            int rashi = i;
            if( rashi >= lagnaRashi)
                rashi = rashi - lagnaRashi + 1;
            else
                rashi = rashi + 12 - lagnaRashi + 1;

            planetContainerArray[i] = LangConvert.convert(String.valueOf( rashi), MainActivity.language,true) +" ";
        }

        // The trailing entries are only shown with the western planets option
        int planetCount = planetPositions.length - 6;
        if( displayWesternPlanets)
        {
            planetCount = planetPositions.length - 3;
        }

        // With 15 entries, planetCount is 9 (Su through Ke); with western planets it is 12, which
        // adds Ur, Np and Pl. Indices 12-14 are never listed by this loop.
        for( int i = 0; i < planetCount; i++)
        {
            if( MainActivity.language != 0)
            {
                planetContainerArray[planetPositions[i]] += LangConvert.convert(planetNamesEn[i], MainActivity.language, false) + " ";
            }
            else
            {
                planetContainerArray[planetPositions[i]] += LangConvert.convert(planetNamesOr[i], MainActivity.language, true) + " ";
            }
        }

        // Sign 0 sits at the top middle, and the signs then run anticlockwise: top-left upper
        // triangle, top-left lower triangle, left middle, and on round to the top-right upper
        // triangle for sign 11.
        canvas.drawText( planetContainerArray[0], secondColumnCenterX - marginTextX,  firstRowCenterY - marginTextY, paintText);
        canvas.drawText( planetContainerArray[1], firstColumnCenterX-marginTextX, firstRowCenterY - marginTextY, paintText);
        canvas.drawText( planetContainerArray[2], firstColumnCenterX-marginTextX, firstRowCenterY + marginTextY, paintText);
        canvas.drawText( planetContainerArray[3], firstColumnCenterX - marginTextX, secondRowCenterY, paintText);
        canvas.drawText( planetContainerArray[4], firstColumnCenterX - marginTextX, thirdRowCenterY - marginTextY, paintText);
        canvas.drawText( planetContainerArray[5], firstColumnCenterX, thirdRowCenterY + marginTextY, paintText);
        canvas.drawText( planetContainerArray[6], secondColumnCenterX - marginTextX,  thirdRowCenterY+ marginTextY, paintText);
        canvas.drawText( planetContainerArray[7], thirdColumnCenterX - marginTextX, thirdRowCenterY + marginTextY, paintText);
        canvas.drawText( planetContainerArray[8], thirdColumnCenterX - marginTextX, thirdRowCenterY - marginTextY, paintText);
        canvas.drawText( planetContainerArray[9], thirdColumnCenterX - marginTextX, secondRowCenterY, paintText);
        canvas.drawText( planetContainerArray[10], thirdColumnCenterX, firstRowCenterY + marginTextY, paintText);
        canvas.drawText( planetContainerArray[11], thirdColumnCenterX - marginTextX, firstRowCenterY - marginTextY, paintText);

         // Writes "n/r" in the empty centre cell, where r is the Moon's 1-based sign and n comes
         // from dividing the circle into 27 parts.
         if( isRashiChakra && planetLongitudes.size() >= 15)
         {
             int rashi = (int) (planetLongitudes.get( 1)/30);
             double longitude = planetLongitudes.get( 1).doubleValue();
             // Each part spans 360/27 = 13.33 degrees. For example, a Moon at 100 degrees gives
             // 100 * 27 / 360 = 7.5, so sandhi is 8; its sign is 3, so the text is "8/4".
             int sandhi = (int) (longitude * 27.0/360.0) + 1;
             canvas.drawText(LangConvert.convert(sandhi + "/" + (rashi + 1), MainActivity.language, true), secondColumnCenterX - marginTextX, secondRowCenterY, paintText);
         }
    }

    /**
     * Draws a 4x4 grid whose central 2x2 block is left open, giving 12 outer cells. As in the East
     * Indian layout, each cell holds a fixed sign and is labelled with its house number from the
     * ascendant; no centre text is drawn.
     */
    public void drawChartSouthIndian( Canvas canvas)
    {
        width = getWidth();
        height = getHeight();

        if( MainActivity.LOGGING)
        {
            Log.v(MainActivity.LOGTAG, "HoroscopeImageView: drawChartSouthIndian: Drawing the Horoscope: Width = "+width+", Height = "+height);
        }

// Set the background color...
        canvas.drawColor(ContextCompat.getColor(_context, MainActivity.theme_backgrounds[MainActivity.theme]));
        paintText.setColor(ContextCompat.getColor(_context, MainActivity.theme_heading_font_color[MainActivity.theme]));
        paintLabel.setColor(ContextCompat.getColor(_context, MainActivity.theme_special_day_font_color[MainActivity.theme]));
        paintLine.setColor(ContextCompat.getColor(_context, MainActivity.theme_heading_font_color[MainActivity.theme]));

        if( this.planetPositions.length < 15)
        {
            if( MainActivity.LOGGING)
            {
                Log.e(MainActivity.LOGTAG, "HoroscopeImageView: drawChartSouthIndian: Wrong no of planet longitudes = "+planetLongitudes.size()+", returning...");
            }
            return;
        }

        // Splits the area inside the margins into quarters. For example, with an inner width of
        // 420, the vertical lines fall at x = 135, 240 and 345 when horizMargin is 30.
        int firstVLineX = horizMargin + (width - 2*horizMargin)/4;
        int secondVLineX = horizMargin + 2*(width - 2*horizMargin)/4;
        int thirdVLineX = horizMargin + 3*(width - 2*horizMargin)/4;
        int firstHLineY = vertMargin + (height - 2*vertMargin)/4;
        int secondHLineY = vertMargin + 2*(height - 2*vertMargin)/4;
        int thirdHLineY = vertMargin + 3*(height - 2*vertMargin)/4;
        int startPointY = vertMargin;
        int endPointY = height - vertMargin;
        int startPointX = horizMargin;
        int endPointX = width - horizMargin;

//Draw the horoscope sqaure...
        canvas.drawLine(  firstVLineX, startPointY, firstVLineX, endPointY, paintLine);
        // The middle vertical line is drawn only in the top and bottom rows, and the middle
        // horizontal line only in the outer columns, so the central block stays undivided.
        canvas.drawLine(  secondVLineX, startPointY, secondVLineX, firstHLineY, paintLine);
        canvas.drawLine(  secondVLineX, thirdHLineY, secondVLineX, endPointY, paintLine);
        canvas.drawLine(  thirdVLineX, startPointY, thirdVLineX, endPointY, paintLine);

        canvas.drawLine( startPointX, firstHLineY, endPointX, firstHLineY, paintLine);
        canvas.drawLine( startPointX, secondHLineY, firstVLineX, secondHLineY, paintLine);
        canvas.drawLine( thirdVLineX, secondHLineY, endPointX, secondHLineY, paintLine);
        canvas.drawLine( startPointX, thirdHLineY, endPointX, thirdHLineY, paintLine);

        canvas.drawLine( startPointX, startPointY, startPointX, endPointY, paintLine);
        canvas.drawLine( startPointX, endPointY, endPointX, endPointY, paintLine);
        canvas.drawLine( endPointX, startPointY, endPointX, endPointY, paintLine);
        canvas.drawLine( startPointX, startPointY, endPointX, startPointY, paintLine);

        int firstColumnCenterX = horizMargin + (firstVLineX - horizMargin)/2;
        int secondColumnCenterX = firstVLineX + (secondVLineX - firstVLineX)/2;
        int thirdColumnCenterX = secondVLineX + (thirdVLineX - secondVLineX)/2;
        int fourthColumnCenterX = thirdVLineX + (endPointX - thirdVLineX)/2;
        int firstRowCenterY = vertMargin + (firstHLineY - vertMargin)/2;
        int secondRowCenterY = firstHLineY + (secondHLineY - firstHLineY)/2;
        int thirdRowCenterY = secondHLineY + (thirdHLineY - secondHLineY)/2;
        int fourthRowCenterY = thirdHLineY + (endPointY - thirdHLineY)/2;
        int marginTextX = (firstVLineX - horizMargin)/4;
        int marginTextY = (firstHLineY - vertMargin)/4;

        String[] planetContainerArray = new String[12];

        // Same house numbering as the East Indian layout: (i - lagnaRashi) mod 12 + 1.
        for( int i = 0; i < 12; i++)
        {
            int rashi = i;
            if( rashi >= lagnaRashi)
                rashi = rashi - lagnaRashi + 1;
            else
                rashi = rashi + 12 - lagnaRashi + 1;

            planetContainerArray[i] = LangConvert.convert(String.valueOf( rashi), MainActivity.language,true) +" ";
        }
        // The trailing entries are only shown with the western planets option
        int planetCount = planetPositions.length - 6;
        if( displayWesternPlanets)
        {
            planetCount = planetPositions.length - 3;
        }

        for( int i = 0; i < planetCount; i++)
        {
            if( MainActivity.language != 0)
            {
                planetContainerArray[planetPositions[i]] += LangConvert.convert(planetNamesEn[i], MainActivity.language, false) + " ";
            }
            else
            {
                planetContainerArray[planetPositions[i]] += LangConvert.convert(planetNamesOr[i], MainActivity.language, true) + " ";
            }
        }

        // Sign 0 sits in the second cell of the top row, and the signs then run clockwise around
        // the border, ending with sign 11 in the top-left corner.
        canvas.drawText( planetContainerArray[0], secondColumnCenterX - marginTextX,  firstRowCenterY, paintText);
        canvas.drawText( planetContainerArray[1], thirdColumnCenterX-marginTextX, firstRowCenterY, paintText);
        canvas.drawText( planetContainerArray[2], fourthColumnCenterX - marginTextX, firstRowCenterY, paintText);
        canvas.drawText( planetContainerArray[3], fourthColumnCenterX - marginTextX, secondRowCenterY, paintText);
        canvas.drawText( planetContainerArray[4], fourthColumnCenterX - marginTextX, thirdRowCenterY, paintText);
        canvas.drawText( planetContainerArray[5], fourthColumnCenterX - marginTextX, fourthRowCenterY, paintText);
        canvas.drawText( planetContainerArray[6], thirdColumnCenterX - marginTextX,  fourthRowCenterY, paintText);
        canvas.drawText( planetContainerArray[7], secondColumnCenterX - marginTextX, fourthRowCenterY, paintText);
        canvas.drawText( planetContainerArray[8], firstColumnCenterX - marginTextX, fourthRowCenterY, paintText);
        canvas.drawText( planetContainerArray[9], firstColumnCenterX - marginTextX, thirdRowCenterY, paintText);
        canvas.drawText( planetContainerArray[10], firstColumnCenterX - marginTextX, secondRowCenterY, paintText);
        canvas.drawText( planetContainerArray[11], firstColumnCenterX - marginTextX, firstRowCenterY, paintText);

    }

    /**
     * Draws a diamond chart where each cell is a fixed house, with house 1 at the top centre, so
     * the signs rotate with lagnaRashi. The planets are placed by house, not by sign.
     */
    public void drawChartNorthIndian( Canvas canvas)
    {
        width = getWidth();
        height = getHeight();

        if( MainActivity.LOGGING)
        {
            Log.v(MainActivity.LOGTAG, "HoroscopeImageView: drawChartNorthIndian: Drawing the Horoscope: Width = "+width+", Height = "+height);
        }

// Set the background color...
        canvas.drawColor(ContextCompat.getColor(_context, MainActivity.theme_backgrounds[MainActivity.theme]));
        paintText.setColor(ContextCompat.getColor(_context, MainActivity.theme_heading_font_color[MainActivity.theme]));
        paintLabel.setColor(ContextCompat.getColor(_context, MainActivity.theme_special_day_font_color[MainActivity.theme]));
        paintLine.setColor(ContextCompat.getColor(_context, MainActivity.theme_heading_font_color[MainActivity.theme]));

        if( this.planetPositions.length < 15)
        {
            if( MainActivity.LOGGING)
            {
                Log.e(MainActivity.LOGTAG, "HoroscopeImageView: drawChartNorthIndian: Wrong no of planet longitudes = "+planetLongitudes.size()+", returning...");
            }
            return;
        }

        // Midlines of the inner area; the vertices of the inner diamond sit on them, at the middle
        // of each edge.
        int HLineY =  vertMargin + (height - 2*vertMargin)/2;
        int VLineX = horizMargin + (width - 2*horizMargin)/2;
        int startPointY = vertMargin;
        int endPointY = height - vertMargin;
        int startPointX = horizMargin;
        int endPointX = width - horizMargin;

//Draw the horoscope sqaure...
        canvas.drawLine( startPointX, startPointY, endPointX, endPointY, paintLine);
        canvas.drawLine( endPointX, startPointY, startPointX, endPointY, paintLine);

        // Joins the edge midpoints into a diamond; together with the two full diagonals above,
        // this cuts the square into 12 cells.
        canvas.drawLine( startPointX, HLineY, VLineX, startPointY, paintLine);
        canvas.drawLine( VLineX, startPointY, endPointX, HLineY, paintLine);
        canvas.drawLine( endPointX, HLineY, VLineX, endPointY, paintLine);
        canvas.drawLine( VLineX, endPointY, startPointX, HLineY, paintLine);

        canvas.drawLine( startPointX, startPointY, startPointX, endPointY, paintLine);
        canvas.drawLine( startPointX, endPointY, endPointX, endPointY, paintLine);
        canvas.drawLine( endPointX, startPointY, endPointX, endPointY, paintLine);
        canvas.drawLine( startPointX, startPointY, endPointX, startPointY, paintLine);

        int firstColumnCenterX = horizMargin + (VLineX - horizMargin)/2;
        int secondColumnCenterX = VLineX  + (endPointX - VLineX)/2;
        int firstRowCenterY = vertMargin + (HLineY - vertMargin)/2;
        int secondRowCenterY = HLineY + (endPointY - HLineY)/2;
        int marginTextX = (VLineX - horizMargin)/4;
        int marginTextY = (HLineY - vertMargin)/4;

        String[] planetContainerArray = new String[12];
        if( MainActivity.LOGGING)
            Log.e(MainActivity.LOGTAG, "HoroscopeImageView: drawChartNorthIndian: lagna rashi = "+lagnaRashi);
        // Cell i shows the sign number ((i + lagnaRashi) mod 12) + 1, which is the sign occupying
        // house i + 1.
        for( int i = 0; i < 12; i++)
        {
            int rashi = i+lagnaRashi;
            // For example, with lagnaRashi 10 and i = 3, rashi is 13; since 14 > 12, this gives 13
            // - 11 = 2, the same as (13 mod 12) + 1.
            rashi = (rashi  + 1 > 12)?rashi - 11:rashi + 1;
            planetContainerArray[i] = LangConvert.convert( String.valueOf( rashi), MainActivity.language, true) +" ";

            // Marks house 1 as the ascendant's cell, since the planet loop never lists index 14.
            if( i == 0)
            {
                if( MainActivity.language != 0)
                {
                    planetContainerArray[i] += LangConvert.convert("Asc", MainActivity.language, false) + " ";
                }
                else
                {
                    planetContainerArray[i] += LangConvert.convert("la", MainActivity.language, true) + " ";
                }
            }
        }

        // The trailing entries are only shown with the western planets option
        int planetCount = planetPositions.length - 6;
        if( displayWesternPlanets)
        {
            planetCount = planetPositions.length - 3;
        }

        for( int i = 0; i < planetCount; i++)
        {
            // A planet's house is its sign minus the ascendant's sign, mod 12. For example, sign 1
            // with lagnaRashi 10 gives -9 + 12 = 3, which is cell 3.
            int houseNum = planetPositions[i] - lagnaRashi;
            if( houseNum < 0)
                houseNum += 12;
            if( MainActivity.language != 0)
            {
                planetContainerArray[houseNum] += LangConvert.convert(planetNamesEn[i], MainActivity.language, false) + " ";
            }
            else
            {
                planetContainerArray[houseNum] += LangConvert.convert(planetNamesOr[i], MainActivity.language, true) + " ";
            }
        }

        // Joins all cell strings only for the log line below; the result is not drawn.
        String containerStr = "";
        for( int i = 0; i < 12; i++)
        {
            containerStr += planetContainerArray[i];
        }
        if( MainActivity.LOGGING)
            Log.e(MainActivity.LOGTAG, "HoroscopeImageView: drawChartNorthIndian: planetContainerArray = "+containerStr);

        // Cells run anticlockwise from the top centre: the upper-left triangles, the left diamond,
        // the lower-left triangles, the bottom centre, then up the right side to cell 11 at the
        // top right.
        canvas.drawText( planetContainerArray[0], VLineX - marginTextX,  firstRowCenterY, paintText);
        canvas.drawText( planetContainerArray[1], firstColumnCenterX-marginTextX, firstRowCenterY - marginTextY, paintText);
        canvas.drawText( planetContainerArray[2], firstColumnCenterX-(marginTextX*3/2), firstRowCenterY, paintText);
        canvas.drawText( planetContainerArray[3], firstColumnCenterX - marginTextX, HLineY, paintText);
        canvas.drawText( planetContainerArray[4], firstColumnCenterX - (marginTextX*3/2), secondRowCenterY, paintText);
        canvas.drawText( planetContainerArray[5], firstColumnCenterX - marginTextX, secondRowCenterY + (marginTextY*3/2), paintText);
        canvas.drawText( planetContainerArray[6], VLineX - marginTextX,  secondRowCenterY, paintText);
        canvas.drawText( planetContainerArray[7], secondColumnCenterX - marginTextX, secondRowCenterY + (marginTextY*3/2), paintText);
        canvas.drawText( planetContainerArray[8], secondColumnCenterX + (marginTextX/2), secondRowCenterY, paintText);
        canvas.drawText( planetContainerArray[9], secondColumnCenterX - marginTextX, HLineY, paintText);
        canvas.drawText( planetContainerArray[10], secondColumnCenterX + (marginTextX/2), firstRowCenterY, paintText);
        canvas.drawText( planetContainerArray[11], secondColumnCenterX - marginTextX, firstRowCenterY - marginTextY, paintText);

    }

}
