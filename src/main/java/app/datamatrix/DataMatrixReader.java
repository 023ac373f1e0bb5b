package app.datamatrix;

import app.core.DelegateHolder;
import app.core.Worker;
import app.util.MultiTypeHandler;

import barcode.BarcodeFormat;
import barcode.ChecksumException;
import barcode.DecodeHintType;
import barcode.FormatException;
import barcode.NotFoundException;
import barcode.Reader;
import barcode.Result;
import barcode.ResultMetadataType;
import barcode.ResultPoint;

import com.bumptech.glide.d_2;

import common.BitMatrix;
import common.DecoderResult;

import rectangle.RectangleDetector;

import tracing.PairComparator;
import tracing.PointPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes Data Matrix codes, either from a pure barcode image or by locating the symbol first.
 */
public final class DataMatrixReader implements Reader {

    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
    public final Worker decoder = new Worker(20);

    /**
     * @throws NotFoundException if a Data Matrix code cannot be found
     * @throws FormatException   if a Data Matrix code cannot be decoded
     * @throws ChecksumException if error correction fails
     */
    @Override
    public final Result decode(final MultiTypeHandler image, final Map hints) throws ChecksumException, FormatException, NotFoundException {
        Worker decoder = this.decoder;
        DecoderResult decoderResult;
        ResultPoint[] resultPoints;

        // With PURE_BARCODE the image is taken to hold only the symbol, upright and unrotated, so
        // modules are read on a regular grid. Otherwise the corners are located first.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = image.getOrCreateParser();
            int[] leftTopBlack = bits.getTopLeftOnBit();
            int[] rightBottomBlack = bits.getBottomRightOnBit();
            // Either lookup returning null means there is no set pixel to start from.
            if (leftTopBlack == null || rightBottomBlack == null) {
                throw NotFoundException.INSTANCE;
            }

            // Walk right from the top-left black pixel; the length of the black run is the module size
            int width = bits.width;
            int runEnd = leftTopBlack[0];
            int row = leftTopBlack[1];
            // The run is measured only along the row of the top-left set pixel, and stops at the
            // first unset pixel.
            while (runEnd < width && bits.get(runEnd, row)) {
                runEnd++;
            }
            // If the run reaches the right edge, no unset pixel bounds it, so the module size is
            // unknown.
            if (runEnd == width) {
                throw NotFoundException.INSTANCE;
            }

            int left = leftTopBlack[0];
            int moduleSize = runEnd - left;
            // This guards the divisions below against zero.
            if (moduleSize == 0) {
                throw NotFoundException.INSTANCE;
            }

            int top = leftTopBlack[1];
            int bottom = rightBottomBlack[1];
            int right = rightBottomBlack[0];

            // Example: left 10, right 109 and module size 10 give (109 - 10 + 1) / 10 = 10
            // columns. Integer division drops a trailing partial module.
            int matrixWidth = (right - left + 1) / moduleSize;
            int matrixHeight = (bottom - top + 1) / moduleSize;
            // This happens when the box is smaller than one module in either direction.
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.INSTANCE;
            }

            // Push in the "border" by half the module width so that we start
            // sampling in the middle of the module. Just in case the image is a
            // little off, this will help recover.
            int nudge = moduleSize / 2;
            // Example: with module size 10 the nudge is 5, so column 0 is sampled at left + 5, its
            // centre. Bottom and right need no nudge because only the counts are used from here
            // on.
            top += nudge;
            left += nudge;

            // Now just read off the bits
            BitMatrix bits2 = new BitMatrix(matrixWidth, matrixHeight);
            for (int y = 0; y < matrixHeight; y++) {
                int iOffset = top + y * moduleSize;
                for (int x = 0; x < matrixWidth; x++) {
                    // Exactly one pixel is read per module, at its nudged centre.
                    if (bits.get(left + x * moduleSize, iOffset)) {
                        bits2.set(x, y);
                    }
                }
            }
            decoderResult = decoder.decode(bits2);
            // No corner positions are reported for a pure barcode.
            resultPoints = EMPTY_POINTS;
        } else {
            BitMatrix bits = image.getOrCreateParser();
            DelegateHolder detector = new DelegateHolder(bits);
            // Only the four sides A-B, A-C, B-D and C-D are measured below. The diagonals A-D and
            // B-C are never traced.
            ResultPoint[] points = ((RectangleDetector) detector.secondary).detect();
            ResultPoint pointA = points[0];
            ResultPoint pointB = points[1];
            ResultPoint pointC = points[2];
            ResultPoint pointD = points[3];

            // Point A and D are across the diagonal from one another,
            // as are B and C. Figure out which are the solid black lines
            // by counting transitions
            List<PointPair> transitions = new ArrayList<>(4);
            transitions.add(detector.countLineCrossings(pointA, pointB));
            transitions.add(detector.countLineCrossings(pointA, pointC));
            transitions.add(detector.countLineCrossings(pointB, pointD));
            transitions.add(detector.countLineCrossings(pointC, pointD));
            Collections.sort(transitions, new PairComparator());

            // Sort by number of transitions. First two will be the two solid sides; last two
            // will be the two alternating black/white sides
            PointPair lSideOne = transitions.get(0);
            PointPair lSideTwo = transitions.get(1);

            // Figure out which point is their intersection by tallying up the number of times we see the
            // endpoints in the four endpoints. One will show up twice.
            HashMap<ResultPoint, Integer> pointCount = new HashMap<>();
            // Map keys rely on ResultPoint equality. The fourth corner never enters the map, and
            // the code below depends on that.
            DelegateHolder.incrementCount(pointCount, lSideOne.first);
            DelegateHolder.incrementCount(pointCount, lSideOne.second);
            DelegateHolder.incrementCount(pointCount, lSideTwo.first);
            DelegateHolder.incrementCount(pointCount, lSideTwo.second);

            ResultPoint maybeTopLeft = null;
            ResultPoint bottomLeft = null;
            ResultPoint maybeBottomRight = null;
            for (Map.Entry<ResultPoint, Integer> entry : pointCount.entrySet()) {
                ResultPoint point = entry.getKey();
                Integer value = entry.getValue();
                // The Integer is unboxed for this comparison.
                if (value == 2) {
                    bottomLeft = point; // this is definitely the bottom left, then -- end of two L sides
                } else {
                    // Otherwise it's either top left or bottom right -- just assign the two arbitrarily now
                    if (maybeTopLeft == null) {
                        maybeTopLeft = point;
                    } else {
                        maybeBottomRight = point;
                    }
                }
            }

            // This fails when the two sides with the fewest transitions share no endpoint, for
            // example when they are opposite sides. In that case no count reaches 2.
            if (maybeTopLeft == null || bottomLeft == null || maybeBottomRight == null) {
                throw NotFoundException.INSTANCE;
            }

            // Bottom left is correct but top left and bottom right might be switched
            ResultPoint[] corners = {maybeTopLeft, bottomLeft, maybeBottomRight};
            // The array is reordered in place. From then on index 0 is bottom-right, 1 is
            // bottom-left and 2 is top-left.
            ResultPoint.orderBestPatterns(corners);

            // Now we know which is which:
            ResultPoint bottomRight = corners[0];
            bottomLeft = corners[1];
            ResultPoint topLeft = corners[2];

            // Which point didn't we find in relation to the "L" sides? that's the top right corner
            ResultPoint topRight;
            // pointCount holds exactly the three L corners, so the one detected point missing from
            // it is the top-right corner.
            if (!pointCount.containsKey(pointA)) {
                topRight = pointA;
            } else if (!pointCount.containsKey(pointB)) {
                topRight = pointB;
            } else if (!pointCount.containsKey(pointC)) {
                topRight = pointC;
            } else {
                topRight = pointD;
            }

            // Next determine the dimension by tracing along the top or right side and counting black/white
            // transitions. Since we start inside a black module, we should see a number of transitions
            // equal to 1 less than the code dimension. Well, actually 2 less, because we are going to
            // end on a black module:

            // The top right point is actually the corner of a module, which is one of the two black modules
            // adjacent to the white module at the top right. Tracing to that corner from either the top left
            // or bottom right should work here.
            PointPair topSide = detector.countLineCrossings(topLeft, topRight);
            PointPair rightSide = detector.countLineCrossings(bottomRight, topRight);
            int topCount = topSide.transitions;
            // An odd count is rounded up to even and then 2 is added. Example: 15 transitions
            // gives 16 + 2 = 18. Data Matrix symbol dimensions are always even.
            int dimensionTop = ((topCount & 0x01) == 1 ? topCount + 1 : topCount) + 2;
            int rightCount = rightSide.transitions;
            int dimensionRight = ((rightCount & 0x01) == 1 ? rightCount + 1 : rightCount) + 2;

            BitMatrix bitMatrix;
            // The symbol is treated as square when each side estimate is under 7/4 of the other.
            // Example: 18 and 30 pass as square (72 < 210, 120 < 126); 18 and 32 do not (128 >
            // 126).
            if (dimensionTop * 4 < dimensionRight * 7 && dimensionRight * 4 < dimensionTop * 7) {
                // The matrix is square
                int dimension = Math.min(dimensionRight, dimensionTop);

                // correct top right point to match the corner of the matrix
                float corrections = DelegateHolder.compareByDistance(bottomLeft, bottomRight) / (float) dimension;
                float dist = d_2.L(ResultPoint.distance(topLeft, topRight));
                // Both candidates push topRight one correction step further out. candidateTop
                // follows the top-left to top-right direction, and candidateRight follows the
                // bottom-right to top-right direction.
                ResultPoint candidateTop = new ResultPoint((topRight.x - topLeft.x) / dist * corrections + topRight.x, corrections * ((topRight.y - topLeft.y) / dist) + topRight.y);

                corrections = d_2.L(ResultPoint.distance(bottomLeft, topLeft)) / (float) dimension;
                dist = d_2.L(ResultPoint.distance(bottomRight, topRight));
                ResultPoint candidateRight = new ResultPoint((topRight.x - bottomRight.x) / dist * corrections + topRight.x, corrections * ((topRight.y - bottomRight.y) / dist) + topRight.y);

                // A candidate outside the image is discarded. If both are outside, topRight stays
                // as detected. If both are inside, the one whose two side counts differ less is
                // kept; a tie keeps candidateTop.
                if (!detector.isInBounds(candidateTop)) {
                    if (!detector.isInBounds(candidateRight)) {
                        candidateRight = null;
                    }
                } else if (detector.isInBounds(candidateRight)) {
                    PointPair transitions1 = detector.countLineCrossings(topLeft, candidateTop);
                    PointPair transitions2 = detector.countLineCrossings(bottomRight, candidateTop);
                    int difference = Math.abs(transitions1.transitions - transitions2.transitions);
                    PointPair transitions3 = detector.countLineCrossings(topLeft, candidateRight);
                    PointPair transitions4 = detector.countLineCrossings(bottomRight, candidateRight);
                    if (difference <= Math.abs(transitions3.transitions - transitions4.transitions)) {
                        candidateRight = candidateTop;
                    }
                } else {
                    candidateRight = candidateTop;
                }
                if (candidateRight != null) {
                    topRight = candidateRight;
                }

                PointPair finalTop = detector.countLineCrossings(topLeft, topRight);
                PointPair finalRight = detector.countLineCrossings(bottomRight, topRight);
                int maxTransitions = Math.max(finalTop.transitions, finalRight.transitions);
                // The dimension is recounted from the corrected corner: the larger count plus 1,
                // rounded up to even. Example: 17 gives 18, and 16 gives 17, then 18.
                dimension = maxTransitions + 1;
                if ((dimension & 0x01) == 1) {
                    dimension++;
                }
                // The original matrix is resampled as dimension by dimension modules between the
                // four corners.
                bitMatrix = DelegateHolder.createTransform((BitMatrix) detector.primary, topLeft, bottomLeft, bottomRight, topRight, dimension, dimension);
            } else {
                // The matrix is rectangular

                // correct top right point to match the corner of the matrix
                float corrections = (float) DelegateHolder.compareByDistance(bottomLeft, bottomRight) / dimensionTop;
                float dist = d_2.L(ResultPoint.distance(topLeft, topRight));
                ResultPoint candidateTop = new ResultPoint((topRight.x - topLeft.x) / dist * corrections + topRight.x, corrections * ((topRight.y - topLeft.y) / dist) + topRight.y);

                corrections = (float) d_2.L(ResultPoint.distance(bottomLeft, topLeft)) / dimensionRight;
                dist = d_2.L(ResultPoint.distance(bottomRight, topRight));
                ResultPoint candidateRight = new ResultPoint((topRight.x - bottomRight.x) / dist * corrections + topRight.x, corrections * ((topRight.y - bottomRight.y) / dist) + topRight.y);

                // Unlike the square case, when only candidateRight lies inside the image it is
                // used. When both lie outside, topRight is unchanged.
                if (!detector.isInBounds(candidateTop)) {
                    if (!detector.isInBounds(candidateRight)) {
                        candidateTop = null;
                    } else {
                        candidateTop = candidateRight;
                    }
                } else if (detector.isInBounds(candidateRight)) {
                    // Each candidate is scored by how far its two side counts sit from
                    // dimensionTop and dimensionRight combined. The lower score wins; a tie keeps
                    // candidateTop.
                    int topDifference = Math.abs(dimensionTop - detector.countLineCrossings(topLeft, candidateTop).transitions);
                    int transitions1 = Math.abs(dimensionRight - detector.countLineCrossings(bottomRight, candidateTop).transitions) + topDifference;
                    int rightDifference = Math.abs(dimensionTop - detector.countLineCrossings(topLeft, candidateRight).transitions);
                    if (transitions1 > Math.abs(dimensionRight - detector.countLineCrossings(bottomRight, candidateRight).transitions) + rightDifference) {
                        candidateTop = candidateRight;
                    }
                }
                if (candidateTop != null) {
                    topRight = candidateTop;
                }

                PointPair countLineCrossings1 = detector.countLineCrossings(topLeft, topRight);
                PointPair countLineCrossings2 = detector.countLineCrossings(bottomRight, topRight);
                int t1 = countLineCrossings1.transitions;
                int dimensionTop2;
                // Odd counts are rounded up to even, e.g. 21 gives 22.
                if ((t1 & 0x01) == 1) {
                    dimensionTop2 = t1 + 1;
                } else {
                    dimensionTop2 = t1;
                }
                int t2 = countLineCrossings2.transitions;
                int dimensionRight2;
                if ((t2 & 0x01) == 1) {
                    dimensionRight2 = t2 + 1;
                } else {
                    dimensionRight2 = t2;
                }
                bitMatrix = DelegateHolder.createTransform((BitMatrix) detector.primary, topLeft, bottomLeft, bottomRight, topRight, dimensionTop2, dimensionRight2);
            }
            // Corners are reported in this order: top-left, bottom-left, bottom-right, top-right.
            resultPoints = new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight};
            decoderResult = decoder.decode(bitMatrix);
        }
        Result result = new Result(decoderResult.text, (byte[]) decoderResult.rawBytes, resultPoints, BarcodeFormat.DATA_MATRIX);
        ArrayList byteSegments = (ArrayList) decoderResult.byteSegments;
        // Metadata entries are added only when the decoder supplied them.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = (String) decoderResult.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * Nothing is cleared; the same decoder instance is kept across calls.
     */
    @Override
    public final void reset() {
        // do nothing
    }
}
