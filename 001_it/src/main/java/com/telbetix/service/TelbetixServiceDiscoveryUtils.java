/*
 * Finds classes annotated with Service under the com.telbetix package and describes them as table
 * rows. Each public method annotated with Function gives one row carrying the service's name and
 * description plus the function's name, optional description and return type. discover builds a
 * TelbetixTable for one service name with five fixed columns, while calculateDiscoveredRows also
 * accepts a set of service names to skip. Every cell text is prefixed with ";;".
 */
package com.telbetix.service;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.TelbetixTableImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.reflections.Reflections;

/**
 * Elements to automatically discover Telbetix Services.<br>
 * Scans packages starting from com.telbetix<br>
 */

@SuppressWarnings("unchecked")
public class TelbetixServiceDiscoveryUtils {

    /**
     * Column codes are shared by createColumnsMap and the row builders, so a row key lands in the
     * column with the same code.
     */
    public static final String SERVICE_NAME = "SERVICE_NAME";
    public static final String SERVICE_DESC = "SERVICE_DESC";
    public static final String FUNCTION = "FUNCTION";
    public static final String FUNCTION_DESC = "FUNCTION_DESC";
    public static final String FUNCTION_RET = "FUNCTION_RET";

    public static List<TelbetixService> discoverTelbetixServices() {
        List<TelbetixService> telbetixServices = new ArrayList<>();
        Set<Class<?>> annotated = getClassesAnnotatedWithService();
        annotated.forEach(clazz -> {
            telbetixServices.add(new TelbetixService(clazz));
        });

        return telbetixServices;
    }

    public static TelbetixService discoverTelbetixServiceByName(String serviceName) {
        // Names match ignoring case and the first match wins. With no match, clazz is null and a
        // TelbetixService wrapping null is returned, so callers must check getClazz.
        Class<?> clazz = getClassesAnnotatedWithService()
                .stream()
                .filter(service -> service.getAnnotation(Service.class).value().equalsIgnoreCase(serviceName))
                .findFirst()
                .orElse(null);

        return new TelbetixService(clazz);
    }

    private static Set<Class<?>> getClassesAnnotatedWithService() {
        // The classpath is scanned again on every call; nothing is cached.
        Reflections reflections = new Reflections("com.telbetix");
        return reflections.getTypesAnnotatedWith(Service.class);
    }

    public static TelbetixTable discover(String serviceName) {
        TelbetixTable table = new TelbetixTableImpl();
        table.setService(new it.zenviro.transformer.Service());
        table.getColumnsMap().putAll(createColumnsMap());
        List<TelbetixService> discoveredTelbetixServices = new ArrayList<>();
        TelbetixService telbetixService = discoverTelbetixServiceByName(serviceName);
        // An unknown service name yields a table with the five columns and no rows.
        if (telbetixService.getClazz() != null) {
            discoveredTelbetixServices.add(telbetixService);
        }
        List<Map<String, TelbetixObject>> rows = calculateDiscoveredRows(discoveredTelbetixServices, null);
        for (Map<String, TelbetixObject> row : rows) {
            table.addRow(row);
        }
        return table;
    }

    public static List<Map<String, TelbetixObject>> calculateDiscoveredRows(List<TelbetixService> discoveredTelbetixServices,
                                                                          Set<String> excludedServices) {
        List<Map<String, TelbetixObject>> rows = new LinkedList<>();
        discoveredTelbetixServices.stream().forEach(telbetixService -> {
            // Equivalent to: no exclusion set, or the service name not in it.
            if ((excludedServices != null && !excludedServices.contains(telbetixService.getServiceName()))
                    || (excludedServices == null)) {
                Map<String, TelbetixObject> serviceRow = new LinkedHashMap<>();
                serviceRow.put(SERVICE_NAME, new TelbetixObject(";;" + telbetixService.getServiceName()));
                serviceRow.put(SERVICE_DESC, new TelbetixObject(";;" + telbetixService.getServiceDescription()));
                rows.addAll(calculateFunctionsRows(serviceRow, telbetixService));
            }
        });
        return rows;
    }

    public static List<Map<String, TelbetixObject>> calculateFunctionsRows(Map<String, TelbetixObject> serviceRow,
                                                                         TelbetixService telbetixService) {
        List<Map<String, TelbetixObject>> functionsRows = new LinkedList<>();
        // getMethods also returns public inherited methods; only those carrying Function produce
        // rows.
        Arrays.stream(telbetixService.getClazz().getMethods()).filter(method -> {
            return method.getAnnotation(Function.class) != null;
        }).forEach(method -> {
            Map<String, TelbetixObject> functionRow = new LinkedHashMap<>();
            // Each function row gets its own map holding the service cells, so adding function
            // cells never changes serviceRow.
            for (Map.Entry<String, TelbetixObject> serviceRowCells : serviceRow.entrySet()) {
                functionRow.put(serviceRowCells.getKey(), serviceRowCells.getValue());
            }
            Function f = method.getAnnotation(Function.class);
            functionRow.put(FUNCTION, new TelbetixObject(";;" + f.value()));
            FunctionDescription f_desc = method.getAnnotation(FunctionDescription.class);
            // Without a FunctionDescription the row simply has no FUNCTION_DESC key.
            if (f_desc != null) {
                functionRow.put(FUNCTION_DESC, new TelbetixObject(";;" + f_desc.value()));
            }
            // Only the simple class name is shown, for example "TelbetixTable" rather than the
            // qualified name.
            functionRow.put(FUNCTION_RET, new TelbetixObject(";;" + method.getReturnType().getSimpleName()));
            functionsRows.add(functionRow);
        });

        return functionsRows;
    }

    public static Map<String, Column> createColumnsMap() {
        // LinkedHashMap keeps insertion order, so the columns appear as name, description,
        // function, function description, return type, each with length "100".
        Map<String, Column> map = new LinkedHashMap<String, Column>();

        Column serviceName = new Column(SERVICE_NAME);
        serviceName.setText("Service name");
        serviceName.setLun("100");
        map.put(serviceName.getCode(), serviceName);

        Column serviceDesc = new Column(SERVICE_DESC);
        serviceDesc.setText("Service description");
        serviceDesc.setLun("100");
        map.put(serviceDesc.getCode(), serviceDesc);

        Column function = new Column(FUNCTION);
        function.setText("Function");
        function.setLun("100");
        map.put(function.getCode(), function);

        Column functionDesc = new Column(FUNCTION_DESC);
        functionDesc.setText("Function description");
        functionDesc.setLun("100");
        map.put(functionDesc.getCode(), functionDesc);

        Column functionRet = new Column(FUNCTION_RET);
        functionRet.setText("Function return type");
        functionRet.setLun("100");
        map.put(functionRet.getCode(), functionRet);

        return map;

    }

}
