/*
 * Reads a Data Matrix symbol from an image by turning its black matrix into a grid of modules and
 * passing that grid to the shared Decoder. With the PURE_BARCODE hint, the image is assumed to
 * hold only an unrotated symbol, so the module size is measured from the top-left black run and
 * each module centre is sampled directly. Otherwise, the four corners found by the white-rectangle
 * detector are ranked by edge transitions to find the solid "L" border. The fourth corner is then
 * refined, the grid size is estimated from transition counts, and sampleGrid builds the matrix.
 * Both paths end by wrapping the decoded text, raw bytes, corner points and optional metadata in a
 * Result.
 */
package app.datamatrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.BitMatrix;
import common.DecoderResult;

import decoding.Decoder;

import detector.WhiteRectangleDetector;

import preferences.AppPreferences;

import transitions.ResultPointsAndTransitions;
import transitions.ResultPointsAndTransitionsComparator;

import util.NetworkUtils;

import zxing.BarcodeFormat;
import zxing.ChecksumException;
import zxing.DecodeHintType;
import zxing.FormatException;
import zxing.NotFoundException;
import zxing.Reader;
import zxing.Result;
import zxing.ResultMetadataType;
import zxing.ResultPoint;

public final class DataMatrixReader implements Reader {
  /**
   * Shared empty array used as the result points on the pure-barcode path, where no corners are
   * located.
   */
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
  /**
   * One decoder instance is reused by every call to decode.
   */
  public final Decoder decoder = new Decoder(29);

  @Override
  public final Result decode(AppPreferences image, Map hints) throws NotFoundException, ChecksumException, FormatException {
    DecoderResult decoderResult;
    ResultPoint[] points;
    Decoder localDecoder = this.decoder;
    // The pure path relies on the matrix holding nothing but the symbol; a null from either corner
    // lookup is treated as no symbol present.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      BitMatrix bits = image.getBlackMatrix();
      int[] leftTopBlack = bits.getTopLeftOnBit();
      int[] rightBottomBlack = bits.getBottomRightOnBit();
      if (leftTopBlack == null || rightBottomBlack == null) {
        throw NotFoundException.INSTANCE;
      }
      int x = leftTopBlack[0];
      int y = leftTopBlack[1];
      // Walk along the top row until the first white module to find the module size
      while (x < bits.width && bits.get(x, y)) {
        x++;
      }
      // Reaching the right edge means the top row is black to the border, so no module width can
      // be measured.
      if (x == bits.width) {
        throw NotFoundException.INSTANCE;
      }
      int left = leftTopBlack[0];
      // Example: the first black pixel is at x=10 and the first white one on that row is at x=18,
      // giving a module size of 8.
      int moduleSize = x - left;
      if (moduleSize == 0) {
        throw NotFoundException.INSTANCE;
      }
      int top = leftTopBlack[1];
      int bottom = rightBottomBlack[1];
      // Integer division truncates any partial module; with the bottom-right black pixel at x=89,
      // (89-10+1)/8 gives 10 columns.
      int dimensionX = (rightBottomBlack[0] - left + 1) / moduleSize;
      int dimensionY = (bottom - top + 1) / moduleSize;
      if (dimensionX <= 0 || dimensionY <= 0) {
        throw NotFoundException.INSTANCE;
      }
      // Sampling at module centres avoids edge pixels; with left=10 and size 8, column 2 is read
      // at x=2*8+14=30.
      int half = moduleSize / 2;
      int iTop = top + half;
      int iLeft = left + half;
      BitMatrix bits1 = new BitMatrix(dimensionX, dimensionY);
      for (int py = 0; py < dimensionY; py++) {
        int iy = py * moduleSize + iTop;
        for (int px = 0; px < dimensionX; px++) {
          if (bits.get(px * moduleSize + iLeft, iy)) {
            bits1.set(px, py);
          }
        }
      }
      decoderResult = localDecoder.decode(bits1);
      points = NO_POINTS;
    } else {
      // The detector wraps the black matrix and supplies transition counting, corner validity
      // checks and the source matrix used by sampleGrid.
      AppPreferences detector = new AppPreferences(image.getBlackMatrix());
      ResultPoint[] cornerPoints = ((WhiteRectangleDetector) detector.rectangleDetector).detect();
      ResultPoint pointA = cornerPoints[0];
      ResultPoint pointB = cornerPoints[1];
      ResultPoint pointC = cornerPoints[2];
      ResultPoint pointD = cornerPoints[3];
      // The two sides with the fewest transitions form the solid "L" of the symbol
      ArrayList transitions = new ArrayList<>(4);
      transitions.add(detector.transitionsBetween(pointA, pointB));
      transitions.add(detector.transitionsBetween(pointA, pointC));
      transitions.add(detector.transitionsBetween(pointB, pointD));
      transitions.add(detector.transitionsBetween(pointC, pointD));
      // After sorting, the first two entries are taken as the sides of the "L".
      Collections.sort(transitions, new ResultPointsAndTransitionsComparator());
      ResultPointsAndTransitions lSideOne = (ResultPointsAndTransitions) transitions.get(0);
      ResultPointsAndTransitions lSideTwo = (ResultPointsAndTransitions) transitions.get(1);
      // Each of the two chosen sides adds both its endpoints, so a corner shared by both sides
      // reaches a count of 2.
      HashMap pointCount = new HashMap<>();
      AppPreferences.increment(pointCount, lSideOne.from);
      AppPreferences.increment(pointCount, lSideOne.to);
      AppPreferences.increment(pointCount, lSideTwo.from);
      AppPreferences.increment(pointCount, lSideTwo.to);
      // If the two sides share no corner, no count equals 2 and bottomLeft stays null, which ends
      // in NotFoundException below.
      ResultPoint maybeTopLeft = null;
      ResultPoint bottomLeft = null;
      ResultPoint maybeBottomRight = null;
      for (Map.Entry entry : (Set<Map.Entry>) pointCount.entrySet()) {
        ResultPoint point = (ResultPoint) entry.getKey();
        // The corner shared by both sides of the "L"
        if (((Integer) entry.getValue()).intValue() == 2) {
          bottomLeft = point;
          continue;
        }
        // HashMap iteration order is arbitrary, so the two unshared corners are only provisional
        // until orderBestPatterns reorders them.
        if (maybeTopLeft == null) {
          maybeTopLeft = point;
          continue;
        }
        maybeBottomRight = point;
      }
      if (maybeTopLeft == null || bottomLeft == null || maybeBottomRight == null) {
        throw NotFoundException.INSTANCE;
      }
      ResultPoint[] corners = {maybeTopLeft, bottomLeft, maybeBottomRight};
      // The array is reordered in place and then read back as bottom-right, bottom-left and
      // top-left by index.
      ResultPoint.orderBestPatterns(corners);
      ResultPoint bottomRight = corners[0];
      bottomLeft = corners[1];
      ResultPoint topLeft = corners[2];
      // The top right corner is the one that is not part of the "L"
      ResultPoint topRight = pointA;
      // The default pointA is kept only when pointA is absent from the "L"; otherwise the first of
      // B, C and D missing from pointCount is chosen.
      if (pointCount.containsKey(pointA)) {
        if (!pointCount.containsKey(pointB)) {
          topRight = pointB;
        } else if (!pointCount.containsKey(pointC)) {
          topRight = pointC;
        } else {
          topRight = pointD;
        }
      }
      int transitionsTop = detector.transitionsBetween(topLeft, topRight).transitions;
      // Odd transition counts are rounded up to even and 2 is added; for example, 15 transitions
      // give 16 + 2 = 18.
      int dimensionTop = ((transitionsTop & 1) == 1 ? transitionsTop + 1 : transitionsTop) + 2;
      int transitionsRight = detector.transitionsBetween(bottomRight, topRight).transitions;
      int dimensionRight = ((transitionsRight & 1) == 1 ? transitionsRight + 1 : transitionsRight) + 2;
      float topLeftY = topLeft.y;
      float topLeftX = topLeft.x;
      float topRightY = topRight.y;
      float topRightX = topRight.x;
      float bottomRightY = bottomRight.y;
      float bottomRightX = bottomRight.x;
      BitMatrix sampled;
      // The symbol is treated as square when neither estimate exceeds 7/4 of the other: 18 and 18
      // pass, but 10 and 26 fail because 104 is not below 70.
      if (dimensionTop * 4 < dimensionRight * 7 && dimensionRight * 4 < dimensionTop * 7) {
        // Square symbol
        float dimension = Math.min(dimensionRight, dimensionTop);
        // Each candidate pushes topRight outward by about one module: candidateOne follows the top
        // edge and candidateTwo follows the right edge.
        float correction = NetworkUtils.round(ResultPoint.distance(bottomLeft, bottomRight)) / dimension;
        float topSide = NetworkUtils.round(ResultPoint.distance(topLeft, topRight));
        ResultPoint candidateOne = new ResultPoint((topRightX - topLeftX) / topSide * correction + topRightX,
            correction * ((topRightY - topLeftY) / topSide) + topRightY);
        float sideCorrection = NetworkUtils.round(ResultPoint.distance(bottomLeft, topLeft)) / dimension;
        float rightSide = NetworkUtils.round(ResultPoint.distance(bottomRight, topRight));
        ResultPoint candidateTwo = new ResultPoint((topRightX - bottomRightX) / rightSide * sideCorrection + topRightX,
            sideCorrection * ((topRightY - bottomRightY) / rightSide) + topRightY);
        // If neither candidate is valid, topRight is kept. If one is valid, it is used. If both
        // are valid, the one with the smaller difference between its two transition counts wins,
        // with ties going to candidateOne.
        if (!detector.isValid(candidateOne)) {
          if (!detector.isValid(candidateTwo)) {
            candidateTwo = null;
          }
        } else if (detector.isValid(candidateTwo)) {
          int differenceOne = Math.abs(detector.transitionsBetween(topLeft, candidateOne).transitions
              - detector.transitionsBetween(bottomRight, candidateOne).transitions);
          int differenceTwo = Math.abs(detector.transitionsBetween(topLeft, candidateTwo).transitions
              - detector.transitionsBetween(bottomRight, candidateTwo).transitions);
          if (differenceOne <= differenceTwo) {
            candidateTwo = candidateOne;
          }
        } else {
          candidateTwo = candidateOne;
        }
        if (candidateTwo != null) {
          topRight = candidateTwo;
        }
        // The larger count plus one is rounded up to even; for example, a maximum of 16 gives 17
        // and then 18 modules per side.
        int size = Math.max(detector.transitionsBetween(topLeft, topRight).transitions,
            detector.transitionsBetween(bottomRight, topRight).transitions) + 1;
        int evenSize = (size & 1) == 1 ? size + 1 : size;
        sampled = AppPreferences.sampleGrid((BitMatrix) detector.source, topLeft, bottomLeft, bottomRight, topRight, evenSize, evenSize);
      } else {
        // Rectangular symbol
        float correctionTop = (float) NetworkUtils.round(ResultPoint.distance(bottomLeft, bottomRight)) / dimensionTop;
        float topSide = NetworkUtils.round(ResultPoint.distance(topLeft, topRight));
        ResultPoint candidateOne = new ResultPoint((topRightX - topLeftX) / topSide * correctionTop + topRightX,
            correctionTop * ((topRightY - topLeftY) / topSide) + topRightY);
        float correctionRight = (float) NetworkUtils.round(ResultPoint.distance(bottomLeft, topLeft)) / dimensionRight;
        float rightSide = NetworkUtils.round(ResultPoint.distance(bottomRight, topRight));
        ResultPoint candidateTwo = new ResultPoint((topRightX - bottomRightX) / rightSide * correctionRight + topRightX,
            correctionRight * ((topRightY - bottomRightY) / rightSide) + topRightY);
        // Same choice as the square case, except that a tie of both being valid is settled by the
        // smaller total distance from dimensionTop and dimensionRight.
        if (!detector.isValid(candidateOne)) {
          if (!detector.isValid(candidateTwo)) {
            candidateOne = null;
          } else {
            candidateOne = candidateTwo;
          }
        } else if (detector.isValid(candidateTwo)) {
          int errorOne = Math.abs(dimensionTop - detector.transitionsBetween(topLeft, candidateOne).transitions)
              + Math.abs(dimensionRight - detector.transitionsBetween(bottomRight, candidateOne).transitions);
          int errorTwo = Math.abs(dimensionTop - detector.transitionsBetween(topLeft, candidateTwo).transitions)
              + Math.abs(dimensionRight - detector.transitionsBetween(bottomRight, candidateTwo).transitions);
          if (errorOne > errorTwo) {
            candidateOne = candidateTwo;
          }
        }
        if (candidateOne != null) {
          topRight = candidateOne;
        }
        // Here odd counts are only rounded up to even, so 23 gives 24, with nothing added.
        int top = detector.transitionsBetween(topLeft, topRight).transitions;
        int evenTop = (top & 1) == 1 ? top + 1 : top;
        int right = detector.transitionsBetween(bottomRight, topRight).transitions;
        int evenRight = (right & 1) == 1 ? right + 1 : right;
        sampled = AppPreferences.sampleGrid((BitMatrix) detector.source, topLeft, bottomLeft, bottomRight, topRight, evenTop, evenRight);
      }
      // Corner points are reported in the order top-left, bottom-left, bottom-right, top-right.
      points = new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight};
      decoderResult = localDecoder.decode(sampled);
    }
    Result result = new Result((String) decoderResult.text, (byte[]) decoderResult.rawBytes, points, BarcodeFormat.DATA_MATRIX);
    List byteSegments = (List) decoderResult.byteSegments;
    // Metadata is attached only when the decoder supplied it.
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = (String) decoderResult.ecLevel;
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public final void reset() {}
}
